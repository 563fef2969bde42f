/*
 * newInstance stores the warning as a parcelable argument, and createPresenter reads it back to
 * build a MessageSheetPresenter from its title and text. bindPresenter then shows the title and
 * text in the sheet_message views and forwards each button tap to that presenter, which sends
 * MainMessage.Back.
 */
package sheets

import android.view.View
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.SheetMessageBinding
import messages.SheetMessage
import presentation.Presenter

/** A sheet with a warning ([SheetMessage.Content], argument "warning") and an OK button that closes it. */
class WarningSheetFragment : BaseSheetFragment(R.layout.sheet_message) {

    /**
     * Without arguments, requireArguments throws IllegalStateException; with arguments but no
     * warning under ARG_WARNING, this throws IllegalArgumentException instead.
     */
    override fun createPresenter(): Presenter {
        @Suppress("DEPRECATION")
        val warning = requireArguments().getParcelable<SheetMessage.Content>(ARG_WARNING)
            ?: throw IllegalArgumentException("WarningSheetFragment needs its warning")
        return MessageSheetPresenter(warning.title, warning.text)
    }

    override val bindingFactory: (View) -> Any = SheetMessageBinding::bind

    override fun bindPresenter(presenter: Presenter) {
        // Both casts rely on the base class passing the presenter from createPresenter and the
        // binding made by bindingFactory.
        val pm = presenter as MessageSheetPresenter
        val binding = binding as SheetMessageBinding
        // The icon and button label are fixed here; only the title and text come from the warning.
        binding.sheetIcon.setImageResource(R.drawable.misc_ic_warning)
        binding.sheetButton.setText(R.string.misc_ok)
        pm.untilUnbind(pm.title.subscribe { binding.sheetTitle.text = it })
        pm.untilUnbind(pm.text.subscribe { binding.sheetText.text = it })
        binding.sheetButton.setOnClickListener { pm.buttonClicks.accept(Unit) }
    }

    companion object {
        private const val ARG_WARNING = "warning"

        @JvmStatic
        fun newInstance(warning: SheetMessage.Content): WarningSheetFragment {
            val fragment = WarningSheetFragment()
            // Fragment arguments are kept across re-creation, so createPresenter can read the
            // warning again after a restore.
            fragment.arguments = android.os.Bundle().apply { putParcelable(ARG_WARNING, warning) }
            return fragment
        }
    }
}
