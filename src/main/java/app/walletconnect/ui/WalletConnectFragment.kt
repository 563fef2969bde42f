/*
 * Screen that lists WalletConnect sessions. In bindViewState, header and button clicks and session
 * taps go into the presenter's actions, session lists go to the adapter, and selected-session and
 * navigation events are collected into a disconnect dialog or screen navigation.
 * injectDependencies fills pm through the companion StateKey, and pm must be set before the
 * presenter property or an adapter click is used. Among the public methods, onSessionProposal
 * opens the connect dialog, and sendDisconnectRequest passes its string to sessionsRequest, which
 * the presenter uses as a pairing URI.
 */
package app.walletconnect.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import state.StateKey
import app.mnemonic.SessionComponent
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenWalletConnectBinding
import io.noone.androidwallet.ui.walletconnect.sessions.adapter.SessionItemDecoration
import io.noone.androidwallet.ui.walletconnect.sessions.adapter.SessionListAdapter
import presentation.BaseFragment2
import presentation.BindingHelper
import pm.EventFlowFactory
import presentation.Observables
import presentation.Presenter
import com.jakewharton.rxbinding4.view.clicks
import androidx.core.os.bundleOf
import app.core.holder.ConnectSource
import app.disconnect.DisconnectDialogFragment
import app.walletconnect.WalletConnectConnectDialog
import com.reown.walletkit.client.Wallet
import io.noone.androidwallet.ui.walletconnect.sessions.adapter.WcSessionListItem
import messages.WalletConnectMessage
import navigation.NavigationEvent
import navigation.NavigationMessageHandler

class WalletConnectFragment : BaseFragment2<ScreenWalletConnectBinding>(R.layout.screen_wallet_connect) {

    lateinit var pm: WalletConnectSessionsViewModel
    /**
     * pm is read only when an item is clicked, not when the adapter is built, so injection only
     * has to happen before the first click.
     */
    val adapter = SessionListAdapter { item ->
        BindingHelper.bindCommand(pm.sessionClicks, item)
    }

    override val bindingFactory: (View) -> ScreenWalletConnectBinding get() = ScreenWalletConnectBinding::bind

    override fun bindViewState(presenter: Presenter) {
        val p = presenter as WalletConnectSessionsViewModel

        binding.header.label.setText(R.string.wallet_connect)

        // Header button clicks feed the title action, which emits Back, and the main button feeds
        // pairingUi, which emits Next.
        BindingHelper.bindText(binding.header.button.clicks(), p.title)
        BindingHelper.bindText(binding.button.clicks(), p.pairingUi)

        Observables.subscribe(p.sessions, adapter::submitList)

        EventFlowFactory.collect(p.selectedSession, ::showDisconnectDialog)
        EventFlowFactory.collect(p.navigationEvents, ::navigate)
    }

    /** Asks whether to end the clicked session; the dialog disconnects it by its topic. */
    fun showDisconnectDialog(item: WcSessionListItem) {
        val dialog = DisconnectDialogFragment()
        dialog.arguments = bundleOf("args_topic" to item.topic, "args_dapp_url" to item.url)
        // The class name is used as the fragment tag, so the manager can find this dialog by that
        // tag.
        dialog.show(childFragmentManager, DisconnectDialogFragment::class.java.name)
    }

    /**
     * A proposal that arrived while this screen is shown opens the connect dialog, which reads the
     * pending proposal from the wallet kit itself.
     */
    fun onSessionProposal(proposal: Wallet.Model.SessionProposal) {
        val dialog = WalletConnectConnectDialog()
        dialog.arguments = bundleOf("source_screen" to ConnectSource.Wallet_Connect)
        // The proposal parameter is not put into the arguments; only the source screen is passed.
        dialog.show(childFragmentManager, WalletConnectConnectDialog::class.java.name)
    }

    /** Next opens the scanner for a pairing URI; Back leaves the screen. */
    private fun navigate(event: NavigationEvent) {
        when (event) {
            // The safe cast makes Next do nothing when the activity is not a
            // NavigationMessageHandler.
            NavigationEvent.Next -> (activity as? NavigationMessageHandler)?.handleNavigationMessage(WalletConnectMessage.OpenScanner)
            NavigationEvent.Back -> parentFragmentManager.popBackStack()
        }
    }

    override fun injectDependencies() {
        // If getOrCreate returns null, inject is skipped and pm stays uninitialized.
        presenterFactory.getOrCreate(this) { SessionComponent.create() }?.inject(this)
    }

    fun sendDisconnectRequest(data: String) {
        // Goes through currentPresenter() instead of pm, and the string is handled by
        // sessionsRequest as a pairing URI.
        BindingHelper.bindCommand((currentPresenter() as WalletConnectSessionsViewModel).sessionsRequest, data)
    }

    /**
     * Because pm is lateinit, reading this before injection throws
     * UninitializedPropertyAccessException.
     */
    override val presenter: Presenter get() {
        return pm
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list view only gets its layout manager, decoration and adapter here, and its data
        // arrives later through bindViewState.
        binding.supportChainList.layoutManager = LinearLayoutManager(requireContext())
        val context = requireContext()
        binding.supportChainList.addItemDecoration(SessionItemDecoration(context))
        binding.supportChainList.adapter = adapter
    }

    companion object {
        /**
         * Kept in the companion object, so every instance of this fragment uses the same StateKey.
         */
        val presenterFactory = StateKey<SessionComponent>()
    }
}
