package app.deeplink

/**
 * The screen a deep link opens (DeepLinkMapper hands each kind to the deep-link gateway): an asset,
 * the swap, buying, receiving, sending, a transaction, the referral or a WalletConnect pairing.
 */
sealed class DeepLinkModel {

    data class Asset(val assetId: String) : DeepLinkModel()

    object Swap : DeepLinkModel()

    object Buy : DeepLinkModel()

    object Receive : DeepLinkModel()

    object Send : DeepLinkModel()

    data class Transaction(val assetId: String, val hash: String) : DeepLinkModel()

    object Referral : DeepLinkModel()

    data class WalletConnect(val uri: String) : DeepLinkModel()
}
