/*
 * Declares getScope, which yields Kotlin's Unit and so carries no data.
 */
package app.di.suppliers;

import kotlin.Unit;

public interface ScopeProvider {

    Unit getScope();
}
