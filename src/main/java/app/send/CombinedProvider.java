/*
 * On each get(), takes a CredentialHolder and a SettingsRepository from the two injected sources
 * and builds a new WatchUserIdProvider from them.
 */
package app.send;

import app.repository2.SettingsRepository;
import credential.CredentialProvider;

public final class CombinedProvider implements javax.inject.Provider {
    public final CredentialProvider credentialProvider;
    public final javax.inject.Provider settingsProvider;

    public CombinedProvider(
            CredentialProvider credentialProvider,
            javax.inject.Provider settingsProvider) {
        this.credentialProvider = credentialProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public final Object get() {
        // Both sources are queried on every call, in this order. A value of another type fails at
        // its cast with ClassCastException.
        CredentialHolder credentialHolder = (CredentialHolder) this.credentialProvider.get();
        SettingsRepository settingsRepository = (SettingsRepository) this.settingsProvider.get();
        return new WatchUserIdProvider(credentialHolder, settingsRepository);
    }
}
