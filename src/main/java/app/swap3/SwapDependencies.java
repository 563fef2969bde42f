/*
 * Holder of a ConfigStore and a SettingsStore, both set once in the constructor and exposed as
 * final fields.
 */
package app.swap3;

import settings.SettingsStore;

import app.wallet9.ConfigStore;

public final class SwapDependencies
{
    public final ConfigStore configStore;
    public final SettingsStore settings;
    
    public SwapDependencies(final ConfigStore configStore, final SettingsStore settings) {
        this.configStore = configStore;
        this.settings = settings;
    }
}
