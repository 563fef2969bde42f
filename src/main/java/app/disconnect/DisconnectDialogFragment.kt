/*
 * Shows a confirm dialog for ending one dapp session, built on the shared base dialog layout. Its
 * arguments carry the session topic, which is used to build the injector, and the dapp URL, which
 * is shown in the message. Clicks on the primary button go to the presenter's disconnectSignal and
 * clicks on the secondary button go to errorSignal, and the presenter's dismissSignal closes the
 * dialog. The injector comes from the companion registry in inject() and is released in onDestroy.
 */
package app.disconnect

import android.os.Bundle
import android.view.View
import app.wallet6.DisconnectInjectorImpl
import io.noone.androidwallet.App
import base.BaseDialogFragment
import extensions.FragmentExtensions as ViewClicks
import app.disconnect.di.DisconnectInjector
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.DialogBaseDialogBinding
import javax.inject.Inject
import presentation.BindingHelper
import pm.EventFlowFactory
import presentation.Presenter
import state.StateKey

class DisconnectDialogFragment : BaseDialogFragment(R.layout.dialog_base_dialog) {

    @Inject
    lateinit var disconnectPm: DisconnectPresenter

    override fun getBinder(): (View) -> DialogBaseDialogBinding = DisconnectDialogBinder

    override fun getPresenter(): Presenter = disconnectPm

    override fun inject() {
        // The topic argument is required: with no "args_topic" the !! throws before any injection
        // happens.
        val t = requireArguments().getString("args_topic")!!
        // Only a factory lambda is passed; if obtain returns null, the ?. skips inject and
        // disconnectPm stays unset.
        val factory = { DisconnectInjectorImpl(App.appComponent, t) }
        presenterRegistry.obtain(this, factory)?.inject(this)
    }

    override fun onDestroy() {
        // Releasing before super ends this fragment's hold on its registry entry as the fragment
        // goes away.
        presenterRegistry.release(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no URL argument the default is an empty string, so the message is still formatted,
        // with the URL part blank.
        val arr = arrayOf(requireArguments().getString("args_dapp_url", ""))
        val b = binding!! as DialogBaseDialogBinding
        val s = getString(R.string.view_disconnect_details, *arr)
        b.messageText.text = s
        b.primaryButton.text = getString(R.string.button_disconnect)
        b.secondaryButton.text = getString(R.string.button_cancel)
        b.titleText.text = getString(R.string.title_disconnect)
    }

    override fun bindPresenter(presenter: Presenter) {
        presenter as DisconnectPresenter
        val b = binding!! as DialogBaseDialogBinding
        val view = b.primaryButton as View
        val flow = ViewClicks.clicks(view)
        BindingHelper.bindTo(flow, presenter.disconnectSignal)
        val view2 = b.secondaryButton as View
        val flow2 = ViewClicks.clicks(view2)
        BindingHelper.bindTo(flow2, presenter.errorSignal)
        val handler = { _: Unit -> dismiss() }
        // Dismiss events from the presenter close this dialog.
        EventFlowFactory.subscribe(presenter.dismissSignal, handler)
    }

    object DisconnectDialogBinder : (View) -> DialogBaseDialogBinding {

        override fun invoke(v: View): DialogBaseDialogBinding {
            return DialogBaseDialogBinding.bind(v)
        }
    }

    companion object {
        /**
         * The registry sits in the companion, so every instance of this dialog shares one;
         * inject() obtains from it and onDestroy releases.
         */
        val presenterRegistry = StateKey<DisconnectInjector>()
    }
}
