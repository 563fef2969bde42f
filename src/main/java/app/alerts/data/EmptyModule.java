/*
 * An empty final class with no fields or methods.
 */
package app.alerts.data;

public final class EmptyModule {
}
