/*
 * Shows the pending transactions from PendingTransactionsPm as hand-built rows with sign, cancel
 * and details actions, and keeps a two-way tab selector in step with the presenter's tab state.
 * The PIN results for speed-up and cancel come back in through signTransaction and
 * cancelTransaction and go straight to the presenter.
 */
package pending

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.wallet.model.PendingTransaction
import base.BaseFragment2
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import transaction.StoredData
import transaction.TransactionTexts

/**
 * The transactions not in a block yet ("ARGS_DEFAULT_TAB": the ordinal of the [Tab] shown first),
 * each with its details, speed-up (sign) and cancel.
 */
class PendingTransactionsFragment :
    BaseFragment2<PendingTransactionsPm, ScreenPendingTransactionsBinding>(R.layout.screen_pending_transactions) {

    /** What the list shows; MainActivity passes the ordinal, so the order stays. */
    enum class Tab { ALL, DETECTED }

    /**
     * The argument holds a Tab ordinal, 0 (ALL) when absent; an ordinal outside the enum throws.
     * The presenter reads the shared transaction store, the wallet repository and the EVM
     * broadcaster from the app component.
     */
    override fun createPresenter(): PendingTransactionsPm =
        PendingTransactionsPm(
            StoredData.transactions, Tab.values()[requireArguments().getInt(ARG_DEFAULT_TAB, 0)],
            App.appComponent.walletRepositoryProvider.get(), App.appComponent.evmTransactionBroadcaster
        )

    override fun bindingFactory(): (View) -> ScreenPendingTransactionsBinding = ScreenPendingTransactionsBinding::bind

    /** MainActivity: the PIN has been given to speed [transaction] up. */
    fun signTransaction(transaction: PendingTransaction) {
        presentationModel.onSigned(transaction)
    }

    /** MainActivity: the PIN has been given to cancel [transaction]. */
    fun cancelTransaction(transaction: PendingTransaction) {
        presentationModel.onCancelled(transaction)
    }

    override fun onBindPresenter(presenter: PendingTransactionsPm) {
        binding.backButton.setOnClickListener { presenter.backClicks.accept(Unit) }
        // The listener is removed before check() and set again after, because check() fires it and
        // would send the presenter's own tab back in as a choice.
        presenter.untilUnbind(presenter.tab.subscribe { tab ->
            binding.tabGroup.setOnCheckedChangeListener(null)
            binding.tabGroup.check(if (tab == Tab.ALL) R.id.pending_tab_all else R.id.pending_tab_detected)
            binding.tabGroup.setOnCheckedChangeListener { _, id ->
                presenter.tabChoices.accept(if (id == R.id.pending_tab_all) Tab.ALL else Tab.DETECTED)
            }
        })
        presenter.untilUnbind(presenter.transactions.subscribe { list ->
            binding.emptyText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            // Each emission discards all rows and inflates one per transaction, so a row's
            // listeners always refer to the transaction it shows.
            binding.list.removeAllViews()
            list.forEach { tx ->
                val row = layoutInflater.inflate(R.layout.item_pending_transaction, binding.list, false)
                row.findViewById<TextView>(R.id.pending_amount).text = TransactionTexts.amount(tx)
                row.findViewById<TextView>(R.id.pending_date).text = TransactionTexts.date(requireContext(), tx)
                // Shows the counterparty: the recipient for outgoing transactions, the sender for
                // incoming ones.
                row.findViewById<TextView>(R.id.pending_address).text = if (tx.isOutgoing) tx.addressTo else tx.addressFrom
                row.findViewById<Button>(R.id.pending_sign).setOnClickListener { presenter.signClicks.accept(tx) }
                row.findViewById<Button>(R.id.pending_cancel).setOnClickListener { presenter.cancelClicks.accept(tx) }
                row.setOnClickListener { presenter.transactionClicks.accept(tx) }
                binding.list.addView(row)
            }
        })
    }

    companion object {
        private const val ARG_DEFAULT_TAB = "ARGS_DEFAULT_TAB"
    }
}
