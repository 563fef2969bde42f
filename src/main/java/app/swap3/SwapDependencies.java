package app.swap3;

import prefs.SettingsPrefs;

import app.wallet9.ConfigStore;

/**
 * Holds the config store and settings prefs together as one dependency.
 */
public final class SwapDependencies
{
    public final ConfigStore configStore;
    public final SettingsPrefs settings;
    
    public SwapDependencies(final ConfigStore configStore, final SettingsPrefs settings) {
        this.configStore = configStore;
        this.settings = settings;
    }
}
