/*
 * Holds the app component for a child scope. The two-argument constructor leaves parent and
 * tokenStore null, while the three-argument one sets all three fields.
 */
package app.wallet6;

public final class BindingHolder {
    public final AppComponent component;
    public Object parent;
    public Object tokenStore;

    public BindingHolder(AppComponent component, FeatureComponent feature) {
        this.component = component;
    }

    public BindingHolder(AppComponent component, FeatureComponent parent, TokenStore tokenStore) {
        this.component = component;
        this.parent = parent;
        this.tokenStore = tokenStore;
    }
}
