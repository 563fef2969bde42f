package pushapi

/** The push-token endpoints of a wallet: the same API as [wallettoken.WalletTokenApi]. */
typealias PushTokenApi = wallettoken.WalletTokenApi
