package app.pin.flow

import javax.inject.Provider
import wallet.setup.CredentialStore

/** Where the PIN flow finds the app's PIN: [pin] gives the store that keeps it. */
class PinStore(val pin: Provider<CredentialStore>)
