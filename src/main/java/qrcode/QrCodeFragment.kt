/*
 * Shows a title and a text with the text drawn as a QR code. The presenter is built from the title
 * and content that newInstance stores in the arguments. On bind, the fragment fills the views,
 * renders the bitmap at the txs_qr_size dimension, and forwards back, copy and share clicks into
 * the presenter's actions. Text from the copy command goes to the clipboard with a toast.
 */
package qrcode

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.ui.effects.ViewUtils
import base.BaseFragment2
import io.noone.androidwallet.R

/**
 * Shows a text (an address, a payment request) as a QR code under a title, with buttons to copy
 * and to share the text.
 */
class QrCodeFragment : BaseFragment2<QrCodePm, ScreenQrCodeBinding>(R.layout.screen_qr_code) {

    override fun createPresenter(): QrCodePm {
        val args = requireArguments()
        // A missing argument becomes an empty string rather than null.
        return QrCodePm(args.getString(ARG_TITLE).orEmpty(), args.getString(ARG_CONTENT).orEmpty())
    }

    override fun bindingFactory(): (View) -> ScreenQrCodeBinding = ScreenQrCodeBinding::bind

    override fun onBindPresenter(presenter: QrCodePm) {
        binding.title.text = presenter.title
        binding.content.text = presenter.content
        val size = resources.getDimensionPixelSize(R.dimen.txs_qr_size)
        binding.qrImage.setImageBitmap(QrBitmaps.render(presenter.content, size))
        binding.backButton.setOnClickListener { presenter.backClicks.accept(Unit) }
        binding.copyButton.setOnClickListener { presenter.copyClicks.accept(Unit) }
        binding.shareButton.setOnClickListener { presenter.shareClicks.accept(Unit) }
        // Kept until the presenter unbinds; a copy event sent while no view observes waits in the
        // command and arrives as soon as this subscribes.
        presenter.untilUnbind(presenter.copyCommand.subscribe { text ->
            ViewUtils.copyToClipboard(requireContext(), text)
            Toast.makeText(requireContext(), R.string.txs_copied, Toast.LENGTH_SHORT).show()
        })
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_CONTENT = "content"

        @JvmStatic
        fun newInstance(title: String, content: String): QrCodeFragment =
            QrCodeFragment().apply {
                // Both keys are read back in createPresenter.
                arguments = Bundle().apply {
                    putString(ARG_TITLE, title)
                    putString(ARG_CONTENT, content)
                }
            }
    }
}
