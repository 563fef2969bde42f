/*
 * Ties a child scope to the app component and its parent FeatureComponent. config starts null and
 * is assigned by callers after construction.
 */
package app.wallet6;

import app.ui.entity.BaseTxViewModel;

public final class ConfigHolder {
    public final FeatureComponent parent;
    public final AppComponent component;
    public BaseTxViewModel config;

    public ConfigHolder(AppComponent component, FeatureComponent parent) {
        this.component = component;
        this.parent = parent;
    }
}
