package app.core.holder

/** Where a connection request comes from: a WalletConnect pairing or the built-in dapp browser. */
enum class ConnectSource {
    Wallet_Connect,
    Dapp_Browser
}
