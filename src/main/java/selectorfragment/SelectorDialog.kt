package selectorfragment

import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import app.events2.ScreenEvent
import base.PresenterFragment
import io.noone.androidwallet.R
import presentation.Presenter
import selectorpm.SelectorPm
import walletbinding.WalletSelectorBinding

/**
 * A selector shown as a dialog (layout wallet_selector) on its [SelectorPm]: the coin picked goes
 * back as the fragment result [RESULT_KEY] ([RESULT_COIN]), and the dialog closes when the
 * presenter asks.
 */
abstract class SelectorDialog : PresenterFragment<Presenter, WalletSelectorBinding>(R.layout.wallet_selector) {

    override fun viewBinder(): (View) -> WalletSelectorBinding = WalletSelectorBinding::bind

    override fun getTheme() = R.style.AppTheme_FullscreenDialog

    override fun bindPresenter(presenter: Presenter) {
        SelectorViews.bind(binding, presenter as SelectorPm<*>, ::picked, ::dismiss)
    }

    private fun picked(event: ScreenEvent) {
        if (event is ScreenEvent.AssetBuilderSelected<*, *>) {
            parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_COIN to event.coin as Parcelable))
        }
    }

    companion object {
        const val RESULT_KEY = "coin_selected"
        const val RESULT_COIN = "coin"
    }
}
