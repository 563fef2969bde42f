package app.coin.selector

import android.view.View
import app.coin.selector.model.CoinType
import obtaria.ObtaRiaFragment
import app.scan.NetworkSelectionDialog

/**
 * Click dispatcher chosen by kind. Kind 0 reports CoinType.CRYPTO from BrareNiaHolder. Any
 * kind other than 0 or 1 expects a NetworkSelectionDialog.
 */
internal class SecondaryClickHandler(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val holder = target as BrareNiaHolder
            return holder.listener.invoke(CoinType.CRYPTO)
        } else if (kind == 1) {
            val fragment = target as ObtaRiaFragment
            return fragment.binding.webView.reload()
        } else {
            val dialog = target as NetworkSelectionDialog
            // Reports null as the selection before dismissing.
            dialog.onNetworkSelected?.invoke(null)
            return dialog.dismiss()
        }
    }
}
