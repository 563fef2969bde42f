/*
 * Shows one stored transaction's details and its actions. The id in the arguments picks the
 * transaction, and each emitted transaction fills the text views. The presenter's commands reveal
 * the explorer button and copy text to the clipboard. newInstance opens the screen with that id.
 */
package historyitem

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.ui.effects.ViewUtils
import base.BaseFragment2
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import transaction.ScreenTransactionDetailsBinding
import transaction.StoredData
import transaction.TransactionTexts

/** One entry of the history, shown with the transaction details' layout. */
class HistoryItemFragment :
    BaseFragment2<HistoryItemPm, ScreenTransactionDetailsBinding>(R.layout.screen_transaction_details) {

    /**
     * A missing item_id becomes an empty string rather than null. The presenter gets it together
     * with the stored transactions and the block explorer gateway.
     */
    override fun createPresenter(): HistoryItemPm =
        HistoryItemPm(StoredData.transactions, App.component.blockExplorerGatewayProvider.get(), requireArguments().getString(ARG_ITEM_ID).orEmpty())

    override fun bindingFactory(): (View) -> ScreenTransactionDetailsBinding = ScreenTransactionDetailsBinding::bind

    override fun onBindPresenter(presenter: HistoryItemPm) {
        val context = requireContext()
        binding.backButton.setOnClickListener { presenter.backClicks.accept(Unit) }
        binding.statusButton.setOnClickListener { presenter.statusClicks.accept(Unit) }
        binding.explorerButton.setOnClickListener { presenter.explorerClicks.accept(Unit) }
        binding.copyButton.setOnClickListener { presenter.copyHashClicks.accept(Unit) }
        // Every emitted transaction rewrites all fields, formatted by TransactionTexts or a string
        // resource. The subscription ends on unbind.
        presenter.untilUnbind(presenter.transaction.subscribe { tx ->
            binding.amount.text = TransactionTexts.amount(tx)
            binding.status.text = TransactionTexts.status(context, tx)
            binding.date.text = TransactionTexts.date(context, tx)
            binding.from.text = getString(R.string.txs_details_from, tx.addressFrom)
            binding.to.text = getString(R.string.txs_details_to, tx.addressTo)
            binding.fee.text = getString(R.string.txs_details_fee, TransactionTexts.fee(tx))
            // The count is turned into text before it is put into the resource's placeholder.
            binding.confirmations.text = getString(R.string.txs_details_confirmations, tx.confirmationCount.toString())
            binding.hash.text = tx.hash
        })
        // The explorer button starts hidden and is shown on any explorerUrl emission. The emitted
        // value itself is not used here.
        binding.explorerButton.visibility = View.GONE
        presenter.untilUnbind(presenter.explorerUrl.subscribe { binding.explorerButton.visibility = View.VISIBLE })
        // Each copyCommand emission copies the given text and confirms it with a short toast.
        presenter.untilUnbind(presenter.copyCommand.subscribe { text ->
            ViewUtils.copyToClipboard(context, text)
            Toast.makeText(context, R.string.txs_copied, Toast.LENGTH_SHORT).show()
        })
    }

    companion object {
        private const val ARG_ITEM_ID = "item_id"

        @JvmStatic
        fun newInstance(itemId: String): HistoryItemFragment =
            HistoryItemFragment().apply { arguments = Bundle().apply { putString(ARG_ITEM_ID, itemId) } }
    }
}
