/*
 * Bottom-sheet dialog for a pending session proposal. Its inject step reads SignClient's pending
 * proposals, builds ConnectArgs from the first one plus the fragment arguments, and hands them to
 * the handler stored under pendingRequests. onBindView routes close and connect clicks to the
 * presenter, renders dappState through ConnectViewUpdater, and dismisses on dialogEvents.
 * Dismissal is reported to the presenter, and the stored handler is released in onDestroy.
 */
package app.walletconnect

import android.content.DialogInterface
import android.view.View
import app.R
import base.BaseFragment
import app.core.holder.ConnectSource
import app.databinding.DialogWalletConnectConnectBinding
import presentation.BindingHelper
import presentation.Observables as EventBindings
import presentation.Presenter
import presentation.Observables as StateBindings
import com.jakewharton.rxbinding4.view.clicks
import app.session.ConnectHandler
import state.StateKey
import com.reown.sign.client.SignClient
import com.reown.walletkit.client.a_2
import javax.inject.Inject

class WalletConnectConnectDialog : BaseFragment(R.layout.dialog_wallet_connect_connect) {

    @Inject
    internal lateinit var wcConnectPm: WalletConnectConnectPresenter


    companion object {
        /**
         * Shared across dialog instances in the companion. Each dialog obtains its entry in
         * connectSession and releases it in onDestroy.
         */
        val pendingRequests = StateKey<ConnectHandler>()
    }

    override fun onBindView(presenter: Presenter) {
        val wcPresenter = presenter as WalletConnectConnectPresenter
        // A missing "source_screen" argument throws, so the dialog must be created with it.
        val source = arguments?.getParcelable<ConnectSource>("source_screen") ?: throw IllegalArgumentException("SOURCE is required")

        BindingHelper.bind((binding as DialogWalletConnectConnectBinding).btnClose.clicks(), wcPresenter.closeClicks)
        BindingHelper.bind((binding as DialogWalletConnectConnectBinding).btnConnect.clicks(), wcPresenter.connectClicks)
        // The source is passed as the updater's holder and decides how the icon loads.
        StateBindings.observe(wcPresenter.dappState, ConnectViewUpdater(0, source, this))

        EventBindings.observe(wcPresenter.dialogEvents) { _: Unit -> dismiss() }
    }

    override fun inject() = connectSession()

    fun connectSession() {
        val proposals = SignClient.getSessionProposals().map { a_2.d(it) }
        // first() throws NoSuchElementException when SignClient reports no pending proposals.
        val sessionProposal = proposals.first()
        val source = arguments?.getParcelable<ConnectSource>("source_screen") ?: throw IllegalArgumentException("SOURCE is required")
        val instance =
            ConnectArgs(sessionProposal, arguments?.getParcelable("dapp"), source, arguments?.getParcelable("base_prc_request"))
        // If obtain returns null, handle is skipped and nothing is passed on.
        pendingRequests.obtain(this, instance)?.handle(this)
    }

    override fun bindingInflater(): (View) -> DialogWalletConnectConnectBinding = DialogWalletConnectConnectBinding::bind

    override fun createPresenter(): Presenter = wcConnectPm

    override fun getTheme(): Int = R.style.ThemeOverlay_App_BottomSheetDialog

    override fun onDismiss(dialog: DialogInterface) {
        // Dismiss events are sent to the presenter before the base class processes the dismissal.
        BindingHelper.sendTo(Unit, (presenter as WalletConnectConnectPresenter).dismissEvents)
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        // Pairs with the obtain call in connectSession for this fragment.
        pendingRequests.release(this)
        super.onDestroy()
    }
}
