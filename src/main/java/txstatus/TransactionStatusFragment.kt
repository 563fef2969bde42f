/*
 * Builds a TransactionStatusPm for the hash and optional asset id from the arguments, using the
 * shared transaction store. On bind, it forwards the three button clicks to the presenter's
 * actions. It then renders each list the presenter emits, where an empty list means the sync has
 * not stored the transaction yet.
 */
package txstatus

import android.view.View
import base.BaseFragment2
import io.noone.androidwallet.R
import transaction.StoredData
import transaction.TransactionTexts

/**
 * The status of one transaction ("hash", "asset_id"): pending, completed or failed, with its
 * amount and confirmations, updated as the sync stores it.
 */
class TransactionStatusFragment :
    BaseFragment2<TransactionStatusPm, ScreenTransactionStatusBinding>(R.layout.screen_transaction_status) {

    override fun createPresenter(): TransactionStatusPm {
        val args = requireArguments()
        // The hash is required. The asset id may be missing; the presenter then matches the hash
        // in any asset.
        val hash = args.getString(ARG_HASH) ?: throw IllegalArgumentException("TransactionStatusFragment needs a hash")
        return TransactionStatusPm(StoredData.transactions, hash, args.getString(ARG_ASSET_ID))
    }

    override fun bindingFactory(): (View) -> ScreenTransactionStatusBinding = ScreenTransactionStatusBinding::bind

    override fun onBindPresenter(presenter: TransactionStatusPm) {
        binding.backButton.setOnClickListener { presenter.backClicks.accept(Unit) }
        binding.detailsButton.setOnClickListener { presenter.detailsClicks.accept(Unit) }
        binding.doneButton.setOnClickListener { presenter.doneClicks.accept(Unit) }
        // The hash comes from the arguments, so it shows at once, before the store has the row.
        binding.hash.text = requireArguments().getString(ARG_HASH)
        presenter.untilUnbind(presenter.transaction.subscribe { found ->
            val tx = found.firstOrNull()
            // The progress stays visible while the row is missing and while it is pending, and
            // hides once the transaction is completed or failed.
            binding.progress.visibility = if (tx == null || tx.isPending) View.VISIBLE else View.GONE
            // Details stays disabled without a row; the presenter's detailsClicks also does
            // nothing when the list is empty.
            binding.detailsButton.isEnabled = tx != null
            if (tx == null) {
                binding.status.setText(R.string.txs_status_waiting)
                binding.amount.text = null
                binding.confirmations.text = null
            } else {
                binding.status.text = TransactionTexts.status(requireContext(), tx)
                binding.amount.text = TransactionTexts.amount(tx)
                binding.confirmations.text = getString(R.string.txs_details_confirmations, tx.confirmationCount.toString())
            }
        })
    }

    companion object {
        private const val ARG_HASH = "hash"
        private const val ARG_ASSET_ID = "asset_id"
    }
}
