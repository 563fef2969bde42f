/*
 * Shows the well-done screen after a recovery-phrase backup, with the phrase's word count in the
 * message. Done clicks go to the presenter's actions. When the presenter's state flow emits, a
 * MnemonicWellDoneConfirmed message goes to the main screen. onNavigateFromMnemonicWellDone then
 * pops back to the start of the backup flow and sends ClearBackStack with BackupResult(true). The
 * injector is registered with the app registry in inject() and unregistered in onDestroy. Views
 * are bound through a binder that checks each required child in turn.
 */
package app.mnemonic

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.ui.effects.ViewUtils
import backup.BackupResult
import backupflow.popToBackupFlowStart
import base.BaseFragment
import com.google.android.material.button.MaterialButton
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.DialogMnemonicWellDoneBinding
import io.noone.androidwallet.ui.settings.mnemonicwelldone.MnemonicData
import io.noone.androidwallet.ui.settings.mnemonicwelldone.MnemonicWellDoneCallback
import javax.inject.Inject
import messages.FlowMessage
import messages.MainMessage
import navigation.NavigationMessageDispatcher
import presentation.Presenter
import views.ViewFinder

class MnemonicWellDoneFragment : BaseFragment(R.layout.dialog_mnemonic_well_done), MnemonicWellDoneCallback {

    @Inject
    lateinit var mnemonicWellDonePm: MnemonicWellDonePresenter

    override fun getTheme(): Int = R.style.Theme_Trongrid_Dialog

    override val binder: (View) -> DialogMnemonicWellDoneBinding
        get() = MnemonicWellDoneBinder

    override val presenter: Presenter
        get() = mnemonicWellDonePm

    override fun inject() {
        App.injectorRegistry.register(this, MnemonicWellDoneInjectorFactory())?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val c = requireContext()
        val b = binding!! as DialogMnemonicWellDoneBinding
        // Both texts take the theme's primary text colour, read from this context, so they follow
        // the current theme.
        val c2 = ViewUtils.themeColor(c, android.R.attr.textColorPrimary)
        b.messageText.setTextColor(c2)
        val c3 = ViewUtils.themeColor(c, android.R.attr.textColorPrimary)
        b.titleText.setTextColor(c3)
        // With no arguments, or no parcel under the key, the message keeps its layout text.
        // Otherwise it is filled from wordCount; for example, a 12-word phrase puts 12 into the
        // string.
        @Suppress("DEPRECATION")
        arguments?.getParcelable<MnemonicData>(ARG_MNEMONIC_DATA)?.let { b.messageText.text = getString(R.string.misc_well_done_text, it.wordCount) }
    }

    override fun bindPresenter(presenter: Presenter) {
        presenter as MnemonicWellDonePresenter
        val b = binding!! as DialogMnemonicWellDoneBinding
        // Done goes to the presenter's action, which sets its state; the main screen then ends the flow.
        val c = View.OnClickListener { Presenter.send(presenter.actions, Unit) }
        b.doneButton.setOnClickListener(c)
        // Whatever value the state emits, the same confirm message is dispatched; the subscription
        // is handed to untilUnbind with the presenter.
        presenter.untilUnbind(presenter.state.subscribe { NavigationMessageDispatcher(this).dispatch(MainMessage.MnemonicWellDoneConfirmed) })
    }

    /** Leaves the backup flow: its screens go, and the result goes to the screens below. */
    override fun onNavigateFromMnemonicWellDone() {
        // The pop comes first and the dispatch second, so the result is sent once the backup
        // screens have left the stack.
        parentFragmentManager.popToBackupFlowStart()
        NavigationMessageDispatcher(this).dispatch(FlowMessage.ClearBackStack(BackupResult(true)))
    }

    override fun onDestroy() {
        // Unregistering here pairs with the register in inject(), so the registry entry lasts
        // exactly as long as this fragment.
        App.injectorRegistry.unregister(this)
        super.onDestroy()
    }

    object MnemonicWellDoneBinder : (View) -> DialogMnemonicWellDoneBinding {

        override fun invoke(v: View): DialogMnemonicWellDoneBinding {
            // Each required child is looked up in turn; the id of the first missing one is reported
            var id = 2131361979
            // The button is kept for the binding; the image that follows is only looked up to gate
            // the next step.
            val button = ViewFinder.find(2131361979, v) as MaterialButton?
            if (button != null) {
                id = 2131362442
                if ((ViewFinder.find(2131362442, v) as ImageView?) != null) {
                    id = 2131363091
                    val titleText = ViewFinder.find(2131363091, v) as TextView?
                    if (titleText != null) {
                        id = 2131363154
                        val messageText = ViewFinder.find(2131363154, v) as TextView?
                        if (messageText != null) {
                            // The root view must be a ConstraintLayout; any other type fails this
                            // cast with a ClassCastException.
                            return DialogMnemonicWellDoneBinding(v as ConstraintLayout, button, titleText, messageText)
                        }
                    }
                }
            }
            // getResourceName turns the numeric ID into its full resource name for the exception
            // text.
            val resourceName = v.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    companion object {
        /**
         * newInstance writes under this key and onViewCreated reads from it, so both must use the
         * same constant.
         */
        private const val ARG_MNEMONIC_DATA = "mnemonic_data"

        /** The screen for the recovery phrase just backed up ([mnemonicData], a [MnemonicData]). */
        @JvmStatic
        fun newInstance(mnemonicData: Parcelable): MnemonicWellDoneFragment =
            MnemonicWellDoneFragment().apply { arguments = bundleOf(ARG_MNEMONIC_DATA to mnemonicData) }
    }
}
