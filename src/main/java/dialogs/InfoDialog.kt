package dialogs

import android.view.View
import base.PresenterFragment
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.DialogInfoBinding

/**
 * A dialog with a piece of information and a close button. Its title and text come from the
 * arguments "info_title" and "info_description"; without them it tells where the wallet's keys
 * are kept.
 */
class InfoDialog : PresenterFragment<InfoDialogPresenter, DialogInfoBinding>(R.layout.dialog_info) {

    override fun createPresenter(): InfoDialogPresenter {
        val args = arguments
        return InfoDialogPresenter(
            args?.getString(ARG_TITLE) ?: getString(R.string.misc_info_title),
            args?.getString(ARG_DESCRIPTION) ?: getString(R.string.misc_info_text)
        )
    }

    override val bindingFactory: (View) -> DialogInfoBinding = DialogInfoBinding::bind

    override fun bindPresenter(presenter: InfoDialogPresenter) {
        val binding = binding
        presenter.untilUnbind(presenter.title.subscribe { binding.infoTitle.text = it })
        presenter.untilUnbind(presenter.text.subscribe { binding.infoText.text = it })
        presenter.untilUnbind(presenter.dismiss.subscribe { dismissAllowingStateLoss() })
        binding.infoCloseButton.setOnClickListener { presenter.closeClicks.accept(Unit) }
    }

    companion object {
        const val ARG_TITLE = "info_title"
        const val ARG_DESCRIPTION = "info_description"
    }
}
