/*
 * Shows a fixed info message in the shared message-sheet layout. The title and text are read from
 * string resources into a MessageSheetPresenter, and the sheet's title and text views are then
 * filled from that presenter's streams until unbind.
 */
package infosheet

import android.view.View
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.SheetMessageBinding
import presentation.Presenter
import sheets.BaseSheetFragment
import sheets.MessageSheetPresenter

/** A sheet that tells where the wallet's keys are kept and why to back them up, with a close button. */
class InfoSheetFragment : BaseSheetFragment(R.layout.sheet_message) {

    override fun createPresenter(): Presenter =
        MessageSheetPresenter(getString(R.string.misc_info_title), getString(R.string.misc_info_text))

    override val bindingFactory: (View) -> Any = SheetMessageBinding::bind

    override fun bindPresenter(presenter: Presenter) {
        // The base class passes the presenter and binding untyped, so both are cast back to the
        // types built in createPresenter and bindingFactory.
        val pm = presenter as MessageSheetPresenter
        val binding = binding as SheetMessageBinding
        binding.sheetIcon.setImageResource(R.drawable.misc_ic_info)
        binding.sheetButton.setText(R.string.misc_close)
        pm.untilUnbind(pm.title.subscribe { binding.sheetTitle.text = it })
        pm.untilUnbind(pm.text.subscribe { binding.sheetText.text = it })
        // A tap is pushed into the presenter's buttonClicks, and the presenter decides what the
        // button does.
        binding.sheetButton.setOnClickListener { pm.buttonClicks.accept(Unit) }
    }
}
