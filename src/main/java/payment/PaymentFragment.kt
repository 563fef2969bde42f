/*
 * Shows a payment request built from the PaymentData in the fragment's arguments. The input fields
 * push raw text into PaymentPm. The screen redraws the URI text and QR code, the amount error and
 * clipboard copies from the presenter's outputs, and each subscription is disposed on unbind.
 */
package payment

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.widget.doAfterTextChanged
import app.ui.effects.ViewUtils
import base.BaseFragment2
import io.noone.androidwallet.R
import kotlinx.parcelize.Parcelize
import qrcode.QrBitmaps

/**
 * The payment request screen: the receive address of a wallet with an amount and a message the
 * user enters, shown as a payment QR code and as its URI to copy or share.
 */
class PaymentFragment : BaseFragment2<PaymentPm, ScreenPaymentBinding>(R.layout.screen_payment) {

    override fun createPresenter(): PaymentPm {
        // Arguments must come from newInstance. Without Args, or with a paymentData that isn't a
        // PaymentData, the presenter can't be built and an IllegalArgumentException is thrown.
        val args = requireArguments().getParcelable(ARG_ARGS, Args::class.java)
            ?: throw IllegalArgumentException("PaymentFragment needs its Args")
        val data = args.paymentData as? PaymentData
            ?: throw IllegalArgumentException("Unknown payment data ${args.paymentData}")
        return PaymentPm(data)
    }

    override fun bindingFactory(): (View) -> ScreenPaymentBinding = ScreenPaymentBinding::bind

    override fun onBindPresenter(presenter: PaymentPm) {
        val data = presenter.data
        binding.title.text = getString(R.string.txs_payment_title, data.ticker ?: "")
        binding.address.text = data.address
        binding.backButton.setOnClickListener { presenter.backClicks.accept(Unit) }
        binding.copyButton.setOnClickListener { presenter.copyClicks.accept(Unit) }
        binding.shareButton.setOnClickListener { presenter.shareClicks.accept(Unit) }
        // Raw text goes through unchanged and a cleared field arrives as an empty string;
        // trimming, the comma-to-dot swap and validation happen in the presenter.
        binding.amountInput.doAfterTextChanged { presenter.amountInput.accept(it?.toString().orEmpty()) }
        binding.messageInput.doAfterTextChanged { presenter.messageInput.accept(it?.toString().orEmpty()) }
        val size = resources.getDimensionPixelSize(R.dimen.txs_qr_size)
        presenter.untilUnbind(presenter.uri.subscribe { uri ->
            binding.uri.text = uri
            // Each URI change re-renders the whole QR bitmap at the pixel size of the txs_qr_size
            // dimension.
            binding.qrImage.setImageBitmap(QrBitmaps.render(uri, size))
        })
        // A false error sets null, which clears the field's error indicator.
        presenter.untilUnbind(presenter.amountError.subscribe { error ->
            binding.amountInput.error = if (error) getString(R.string.txs_payment_amount_invalid) else null
        })
        presenter.untilUnbind(presenter.copyCommand.subscribe { text ->
            ViewUtils.copyToClipboard(requireContext(), text)
            Toast.makeText(requireContext(), R.string.txs_copied, Toast.LENGTH_SHORT).show()
        })
    }

    companion object {
        private const val ARG_ARGS = "args"

        /** What the screen is opened with: the [PaymentData] of the wallet to receive on. */
        @Parcelize
        data class Args(val paymentData: Parcelable) : Parcelable

        /**
         * Stores Args under the same key createPresenter reads back.
         */
        @JvmStatic
        fun newInstance(args: Args): PaymentFragment =
            PaymentFragment().apply { arguments = Bundle().apply { putParcelable(ARG_ARGS, args) } }
    }
}
