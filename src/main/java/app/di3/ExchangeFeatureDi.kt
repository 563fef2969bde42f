/*
 * Holds the exchange feature's dependencies in a DepsDelegate-backed property.
 */
package app.di3

import app.di.DepsDelegate
import app.exchange.di.deps.ExchangeFeatureDeps

object ExchangeFeatureDi {
    var deps: ExchangeFeatureDeps by DepsDelegate()
}
