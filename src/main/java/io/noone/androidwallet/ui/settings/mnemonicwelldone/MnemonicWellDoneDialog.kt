package io.noone.androidwallet.ui.settings.mnemonicwelldone

import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import backup.BackupResult
import backupflow.popToBackupFlowStart
import base.PresenterFragment
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.DialogMnemonicWellDoneBinding
import messages.FlowMessage
import navigation.NavigationMessageDispatcher

/**
 * The screen shown once the recovery phrase is backed up ("mnemonic_data", a [MnemonicData]).
 * Done ends the backup flow: the main screen calls [onNavigateFromMnemonicWellDone].
 */
class MnemonicWellDoneDialog :
    PresenterFragment<MnemonicWellDoneDialogPresenter, DialogMnemonicWellDoneBinding>(R.layout.dialog_mnemonic_well_done) {

    /**
     * What the main screen calls once the user has confirmed the dialog. The dialog has the same
     * method but cannot declare this type (a class cannot implement an interface nested in itself).
     */
    interface MnemonicWellDoneCallback {
        fun onNavigateFromMnemonicWellDone()
    }

    override fun createPresenter(): MnemonicWellDoneDialogPresenter {
        @Suppress("DEPRECATION")
        val data = requireArguments().getParcelable<Parcelable>(ARG_MNEMONIC_DATA) as? MnemonicData
            ?: throw IllegalArgumentException("MnemonicWellDoneDialog needs its MnemonicData")
        return MnemonicWellDoneDialogPresenter(data)
    }

    override val bindingFactory: (View) -> DialogMnemonicWellDoneBinding = DialogMnemonicWellDoneBinding::bind

    override fun bindPresenter(presenter: MnemonicWellDoneDialogPresenter) {
        val binding = binding
        presenter.untilUnbind(presenter.mnemonicData.subscribe {
            binding.messageText.text = getString(R.string.misc_well_done_text, it.wordCount)
        })
        binding.doneButton.setOnClickListener { presenter.doneClicks.accept(Unit) }
    }

    /** Leaves the backup flow: this dialog and the flow's screens go, the result goes to the screens below. */
    fun onNavigateFromMnemonicWellDone() {
        parentFragmentManager.popToBackupFlowStart()
        NavigationMessageDispatcher(this).dispatch(FlowMessage.ClearBackStack(BackupResult(true)))
    }

    companion object {
        private const val ARG_MNEMONIC_DATA = "mnemonic_data"

        @JvmStatic
        fun newInstance(mnemonicData: Parcelable): MnemonicWellDoneDialog =
            MnemonicWellDoneDialog().apply { arguments = bundleOf(ARG_MNEMONIC_DATA to mnemonicData) }
    }
}
