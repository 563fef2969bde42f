package app.deeplink

import android.content.Intent
import android.net.Uri

/**
 * Reads the deep link of an intent MainActivity passes on. A link of the app's scheme names its
 * screen by its host, the screen's data following as path segments (asset/ID, swap, buy, receive,
 * send, transaction/ASSET_ID/HASH, referral, wc?uri=URI); a WalletConnect URI pairs. MainActivity
 * marks the intents whose data has one of the two schemes; any other data is no deep link.
 */
class DeepLinkManager {

    fun parse(intent: Intent): DeepLinkModel? {
        val uri = intent.data ?: return null
        if (!intent.getBooleanExtra(EXTRA_DEEP_LINK, false)) return null
        if (uri.scheme == WALLET_CONNECT_SCHEME) return DeepLinkModel.WalletConnect(uri.toString())
        val segments = listOfNotNull(uri.host) + uri.pathSegments
        return when (segments.firstOrNull()) {
            "asset" -> segments.getOrNull(1)?.let { DeepLinkModel.Asset(it) }
            "swap" -> DeepLinkModel.Swap
            "buy" -> DeepLinkModel.Buy
            "receive" -> DeepLinkModel.Receive
            "send" -> DeepLinkModel.Send
            "transaction" -> {
                val assetId = segments.getOrNull(1)
                val hash = segments.getOrNull(2)
                if (assetId != null && hash != null) DeepLinkModel.Transaction(assetId, hash) else null
            }
            "referral" -> DeepLinkModel.Referral
            "wc" -> uri.queryParameter("uri")?.let { DeepLinkModel.WalletConnect(it) }
            else -> null
        }
    }

    private fun Uri.queryParameter(name: String): String? =
        if (isHierarchical) getQueryParameter(name) else null

    companion object {
        /** Set by MainActivity on an intent whose data has the app's deep-link or WalletConnect scheme. */
        const val EXTRA_DEEP_LINK = "deeplink_with_scheme"

        /** Set on the intents of push notifications. */
        const val EXTRA_FROM_FCM = "from_fcm_service"

        /** The scheme of WalletConnect pairing URIs. */
        const val WALLET_CONNECT_SCHEME = "wc"
    }
}
