/*
 * Sends a one-argument callback to one of nine handlers, chosen by kind. Each handler casts the
 * target and the argument to the types it needs. The casts are checked only when invoke runs, so a
 * wrong target or value type fails there with ClassCastException, not at construction. Kinds 0
 * through 7 go to fixed handlers, and any other kind goes to the balance-combining branch. Most
 * branches return Unit; kind 3 returns a nullable drawable and the default branch returns a
 * combined source.
 */
package app.ui.callbacks

import adapters.SourceAdapter
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.model.BalanceUpdateModel
import balances.BalancesPresenter
import base.BaseUtils
import app.ui.binding2.FormLayoutBinding
import combine.CombinedSource
import combine.MappedSource
import details.DetailsFragment
import errors.WalletError
import common.EventWrapper
import exchange.ExchangeFragment
import info.InfoDialog
import infoscreen.InfoFragment
import io.noone.androidwallet.R
import layouts.InfoBinding
import mapping.IndexedFunction
import models.InfoData
import models.InfoState
import app.changelly.ui.ChangellyResultFragment
import app.scan.ScannerFragment
import screens.ImageFragment
import app.send2.SendFragment
import app.wallet10.WalletSyncController
import app.wallet.model.WalletModel

// Each kind selects one of the callbacks bundled in this class.
class SwitchFunction(
    val target: Any,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // For example, kind 3 with an Int resource id returns that drawable, while kind 8 or -1
        // goes to combineBalances.
        return when (kind) {
            0 -> {
                // The Unit cast only checks the argument's type, and the value is never used.
                value as Unit
                dismissDialog()
            }
            1 -> { showInfoText(value as InfoState) }
            2 -> { showInfoDialog(value as InfoData) }
            3 -> { loadDrawable(value as Int) }
            4 -> {
                value as Unit
                showProcessingDialog()
            }
            5 -> {
                value as Unit
                openGallery()
            }
            6 -> { bindWallet(value as WalletModel) }
            7 -> { handleError(value as WalletError) }
            else -> { combineBalances(value as BalanceUpdateModel) }
        }
    }

    private fun dismissDialog() {
        (target as ChangellyDialog).dismiss()
    }

    private fun showInfoText(state: InfoState) {
        val fragment = target as InfoFragment
        (fragment.binding!! as InfoBinding).infoText.setText(state.text)
    }

    private fun showInfoDialog(info: InfoData) {
        val fragment = target as DetailsFragment
        val title = info.title
        val description = info.description
        val dialog = InfoDialog()
        // The dialog gets the title and description through its arguments bundle under these two
        // keys.
        dialog.arguments = bundleOf("info_title" to title, "info_description" to description)
        // Shown through the parent fragment manager, so the dialog is added next to the details
        // fragment rather than inside it.
        dialog.show(fragment.parentFragmentManager, "InfoDialog")
    }

    private fun loadDrawable(resId: Int): Drawable? {
        // requireContext throws if the image fragment is not attached to a context.
        return ContextCompat.getDrawable((target as ImageFragment).requireContext(), resId)
    }

    private fun showProcessingDialog() {
        val host = target as ExchangeFragment
        // A new result fragment is created on every call and shown in the exchange fragment's
        // child manager under this tag.
        ChangellyResultFragment().show(host.childFragmentManager, "ChangellyFloatingProcessingDialog")
    }

    private fun openGallery() {
        (target as ScannerFragment).galleryLauncher.launch("image/*")
    }

    /**
     * Fills the send form from the chosen wallet: label, available amount, dalreNor, and both hint
     * fields. Every step force-unwraps the fragment's binding, so the binding must be non-null
     * here.
     */
    private fun bindWallet(wallet: WalletModel) {
        val fragment = target as SendFragment
        val tvSelectedWallet = (fragment.binding!! as FormLayoutBinding).selectedWallet.tvSelectedWallet
        tvSelectedWallet.setText(fragment.getString(R.string.selected_wallet_label, wallet.name))
        val binding = fragment.binding!! as FormLayoutBinding
        val available = fragment.getString(R.string.formatted_send_amount, wallet.balance)
        binding.tvAvailable.setText(available)
        (fragment.binding!! as FormLayoutBinding).dalreNor.setWallet(wallet)
        (fragment.binding!! as FormLayoutBinding).amountInput.tvFiatHint.setText(wallet.fiatHint)
        (fragment.binding!! as FormLayoutBinding).amountInput.tvCryptoHint.setText(wallet.cryptoHint)
    }

    private fun handleError(error: WalletError): Unit {
        val presenter = target as BalancesPresenter
        val state = presenter.state
        // The error is published first, then a retry signal, then presenter.pending is passed to
        // BaseUtils.reset, so observers get the error event before the retry.
        state.errorEvents.accept(EventWrapper(error))
        presenter.state.retryEvents.accept(Unit)
        BaseUtils.reset(presenter.pending)
    }

    private fun combineBalances(balanceModel: BalanceUpdateModel): Any {
        // Builds one source per wallet entry by loading that wallet's balance by id, adapting it
        // and mapping it with IndexedFunction(7). An empty entry list gives CombinedSource an
        // empty list.
        val sources = balanceModel.walletsWithTokens.map { entry ->
            val balance = (target as WalletSyncController).repository.loadBalance(entry.walletId)
            MappedSource(SourceAdapter(balance), IndexedFunction(7), null)
        }
        // The per-wallet sources are merged under the controller's WalletUpdatesFilter.
        return CombinedSource(sources, WalletSyncController.WalletUpdatesFilter)
    }
}
