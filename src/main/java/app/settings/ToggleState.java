/*
 * Immutable pair of a boolean flag and a Dispatcher, both set once in the constructor.
 */
package app.settings;

import app.market.Dispatcher;

public final class ToggleState {
    public final boolean collectionUsesEdgeToEdge;
    public final Dispatcher tag;

    public ToggleState(boolean showEdcSection, Dispatcher dispatcher) {
        this.collectionUsesEdgeToEdge = showEdcSection;
        this.tag = dispatcher;
    }
}
