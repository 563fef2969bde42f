package app.walletconnect.ui

import java.util.LinkedHashMap

/**
 * Sealed, so a when expression over actions must cover every subtype.
 */
sealed class WalletAction {

    /** Sign request for the session [topic] with the given [namespaces]. */
    data class Sign(val topic: String, val namespaces: LinkedHashMap<String, Any>) : WalletAction()
}
