/*
 * Reads the StoredTransaction from the fragment's arguments and gets a ScreenViewModel for it from
 * the app component. It fills every text once, from presenter.transaction, when the presenter is
 * bound. Clicks go to the presenter as Unit actions. The presenter's explorerUrl and copyCommand
 * streams, held until unbind, show the explorer button and copy the given text with a toast.
 */
package transaction

import android.view.View
import android.widget.Toast
import app.transaction.details.ScreenViewModel
import app.ui.effects.ViewUtils
import base.BaseFragment2
import io.noone.androidwallet.App
import io.noone.androidwallet.R

/**
 * The details of one transaction ("args_transaction", a [StoredTransaction]): amount, status,
 * date, addresses, fee, confirmations and hash, with links to its status screen and its explorer page;
 * on the first commit's [ScreenViewModel].
 */
class TransactionDetailsFragment :
    BaseFragment2<ScreenViewModel, ScreenTransactionDetailsBinding>(R.layout.screen_transaction_details) {

    override fun createPresenter(): ScreenViewModel {
        // A fragment created without the transaction argument fails here with
        // IllegalArgumentException, before any presenter exists.
        val transaction = requireArguments().getParcelable(ARG_TRANSACTION, StoredTransaction::class.java)
            ?: throw IllegalArgumentException("TransactionDetailsFragment needs its transaction")
        return App.component.transactionDetailsPm(transaction)
    }

    override fun bindingFactory(): (View) -> ScreenTransactionDetailsBinding = ScreenTransactionDetailsBinding::bind

    override fun onBindPresenter(presenter: ScreenViewModel) {
        val tx = presenter.transaction
        val context = requireContext()
        binding.amount.text = TransactionTexts.amount(tx)
        binding.status.text = TransactionTexts.status(context, tx)
        binding.date.text = TransactionTexts.date(context, tx)
        binding.from.text = getString(R.string.txs_details_from, tx.addressFrom)
        binding.to.text = getString(R.string.txs_details_to, tx.addressTo)
        binding.fee.text = getString(R.string.txs_details_fee, TransactionTexts.fee(tx))
        // confirmationCount is 0 when the stored confirmations text is blank or not a number, so
        // such a row shows 0.
        binding.confirmations.text = getString(R.string.txs_details_confirmations, tx.confirmationCount.toString())
        binding.hash.text = tx.hash
        // The button is hidden on every bind and shown only once explorerUrl emits. The emitted
        // url itself is not read here, so a transaction for which no url arrives keeps no explorer
        // button.
        binding.explorerButton.visibility = View.GONE
        presenter.untilUnbind(presenter.explorerUrl.subscribe { binding.explorerButton.visibility = View.VISIBLE })
        binding.backButton.setOnClickListener { presenter.backClicks.accept(Unit) }
        binding.statusButton.setOnClickListener { presenter.statusClicks.accept(Unit) }
        binding.explorerButton.setOnClickListener { presenter.explorerClicks.accept(Unit) }
        binding.copyButton.setOnClickListener { presenter.copyHashClicks.accept(Unit) }
        // The toast appears after each copyCommand emission, so every copy-hash click that the
        // presenter answers shows it again.
        presenter.untilUnbind(presenter.copyCommand.subscribe { text ->
            ViewUtils.copyToClipboard(context, text)
            Toast.makeText(context, R.string.txs_copied, Toast.LENGTH_SHORT).show()
        })
    }

    companion object {
        private const val ARG_TRANSACTION = "args_transaction"
    }
}
