/*
 * One click listener class dispatches to one of six actions based on kind, casting target to the
 * type that kind expects. A mismatched target and kind fails with ClassCastException only when the
 * click happens, not when the listener is created. CoinInputViewHolder uses kind 0 on its amount
 * section.
 */
package app.coin.selector

import android.view.View
import androidx.fragment.app.DialogFragment
import app.coin.selector.model.CoinType
import app.confirm.ConfirmDialogFragment
import obtaria.ObtaRiaFragment
import app.events2.ScreenEvent
import app.exchange.ui.ExchangeSettingsModel
import app.walletdetails.WalletDetailsPagerFragment
import io.noone.android.feature.dapp_browser.browser.ObtaRiaViewModel

internal class ClickHandler(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            val holder = target as CoinInputViewHolder
            // Kind 0 reports CoinType.FIAT through the holder's selector callback.
            return holder.onBrareNiaClickListener.invoke(CoinType.FIAT)
        } else if (kind == 1) {
            val fragment = target as WalletDetailsPagerFragment
            val viewModel = fragment.viewModel
            // The view model's current assetId is posted as a selection event on its own event
            // stream.
            viewModel.events.post(ScreenEvent.AssetIdSelected(viewModel.assetId))
        } else if (kind == 2) {
            val model = target as ExchangeSettingsModel
            return model.onSettingsClickListener.invoke()
        } else if (kind == 3) {
            val dialog = target as DialogFragment
            return dialog.dismiss()
        } else if (kind == 4) {
            val fragment = target as ObtaRiaFragment
            // Kind 4 loads the URL from the browser state. orEmpty turns a missing state or URL
            // into an empty string instead of null.
            return fragment.binding.webView.loadUrl((fragment.viewModel as ObtaRiaViewModel).browserState?.url.orEmpty())
        } else {
            // Every kind outside 0 to 4 lands here. The dismiss listener runs before the dialog
            // itself is dismissed.
            val dialog = target as ConfirmDialogFragment
            dialog.onDismissListener?.onDismiss()
            return dialog.dismiss()
        }
    }
}
