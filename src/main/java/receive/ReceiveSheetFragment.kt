/*
 * Binds ReceivePm to the sheet's views: each button click becomes a presenter action, and the
 * presenter's wallets, selection and copy command decide what is shown. The wallet list is rebuilt
 * on every emission, one inflated row per wallet, whose click feeds walletClicks. The selection
 * switches between the list panel and the address panel. For a chosen wallet with no address, a
 * placeholder replaces the address, the QR image is cleared and the four action buttons are
 * disabled.
 */
package receive

import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.ui.effects.ViewUtils
import base.BaseFragment2
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import qrcode.QrBitmaps
import transaction.StoredData

/**
 * The receive sheet: the wallets to receive on, then the chosen wallet's address with its QR code
 * and buttons to copy, share, enlarge the code or request a payment.
 */
class ReceiveSheetFragment : BaseFragment2<ReceivePm, SheetReceiveBinding>(R.layout.sheet_receive) {

    /**
     * The store reads the wallets from the shared database. For rows with no stored address, it
     * takes the address from the wallet cache. Each presenter gets its own store.
     */
    override fun createPresenter(): ReceivePm =
        ReceivePm(ReceiveWalletStore(StoredData.database, App.appComponent.walletCacheProvider.get()))

    override fun bindingFactory(): (View) -> SheetReceiveBinding = SheetReceiveBinding::bind

    /** The backup sheet opened for a wallet has closed; [result] is true when the backup is configured. */
    fun handleBackupConfiguredRouting(result: Boolean) {
        // The presenter shows the wallet that was waiting for the backup only when result is true,
        // and it forgets that wallet either way.
        presentationModel.onBackupConfigured(result)
    }

    override fun onBindPresenter(presenter: ReceivePm) {
        binding.backButton.setOnClickListener { presenter.backClicks.accept(Unit) }
        binding.qrButton.setOnClickListener { presenter.qrClicks.accept(Unit) }
        binding.paymentButton.setOnClickListener { presenter.paymentClicks.accept(Unit) }
        binding.copyButton.setOnClickListener { presenter.copyClicks.accept(Unit) }
        binding.shareButton.setOnClickListener { presenter.shareClicks.accept(Unit) }
        presenter.untilUnbind(presenter.wallets.subscribe { wallets ->
            binding.list.removeAllViews()
            wallets.forEach { wallet ->
                val row = layoutInflater.inflate(R.layout.item_contact, binding.list, false)
                row.findViewById<TextView>(R.id.contact_name).text = wallet.name
                // A wallet with neither a stored nor a derived address shows its ticker here.
                row.findViewById<TextView>(R.id.contact_address).text = wallet.address ?: wallet.ticker
                row.setOnClickListener { presenter.walletClicks.accept(wallet) }
                binding.list.addView(row)
            }
        })
        presenter.untilUnbind(presenter.selected.subscribe { selection ->
            val wallet = selection.wallet
            binding.listPanel.visibility = if (wallet == null) View.VISIBLE else View.GONE
            binding.addressPanel.visibility = if (wallet == null) View.GONE else View.VISIBLE
            if (wallet != null) {
                binding.title.text = wallet.name
                val address = wallet.address
                binding.address.text = address ?: getString(R.string.txs_receive_no_address)
                binding.qrImage.setImageBitmap(
                    address?.let { QrBitmaps.render(it, resources.getDimensionPixelSize(R.dimen.txs_qr_size)) }
                )
                // Without an address, the presenter's handlers for these buttons do nothing,
                // because its current() returns null; disabling the buttons matches that.
                listOf(binding.qrButton, binding.paymentButton, binding.copyButton, binding.shareButton)
                    .forEach { it.isEnabled = address != null }
            } else {
                // Going back to the list restores the generic title, replacing the last wallet's
                // name.
                binding.title.setText(R.string.txs_receive_title)
            }
        })
        presenter.untilUnbind(presenter.copyCommand.subscribe { text ->
            ViewUtils.copyToClipboard(requireContext(), text)
            Toast.makeText(requireContext(), R.string.txs_copied, Toast.LENGTH_SHORT).show()
        })
    }
}
