package app.core.holder

/** The dapp a WalletConnect request comes from: its name, description, website and icon urls. */
data class PeerInfo(
    val name: String,
    val description: String,
    val url: String,
    val icons: List<String>
)
