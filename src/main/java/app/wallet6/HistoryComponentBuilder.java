/*
 * Keeps the app and feature components given at construction, alongside a history component and a
 * filter tab that callers assign directly.
 */
package app.wallet6;

import app.list.FilterTab;
import app.history.component.HistoryComponent;

public final class HistoryComponentBuilder {
    public HistoryComponent historyComponent;
    public FilterTab filterTab;
    public final AppComponent parent;
    public final FeatureComponent feature;

    public HistoryComponentBuilder(AppComponent appComponent, FeatureComponent featureComponent) {
        this.parent = appComponent;
        this.feature = featureComponent;
    }
}
