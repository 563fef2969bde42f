package app.walletconnect.sessionrequest

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import app.R
import app.core.holder.SessionRequestModel
import app.databinding.DialogSessionRequestBinding
import app.list.ListItem
import app.sync.SessionRequestTextItem
import app.wallet2.WalletKitDelegate
import app.walletconnect.items.RequestFeeItem
import app.walletconnect.items.RequestHeaderItem
import app.walletconnect.items.RequestInfoItem
import app.walletconnect.items.RequestMessageItem
import base.BaseFragment
import com.jakewharton.rxbinding4.view.clicks
import io.noone.androidwallet.App
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import presentation.BindingHelper
import presentation.Observables
import presentation.Presenter

/**
 * The request screen of a connected dapp's request (args_request_id: its JSON-RPC id, the request
 * the wallet kit holds pending): it shows what the dapp asks for, and Approve answers with what
 * the wallet prepared (a signature, a sent transaction's hash), Reject turns it down.
 * args_is_dapp: the request came from the dapp browser, which gets the answer instead.
 */
class SessionRequestFragment : BaseFragment(R.layout.dialog_session_request) {

    lateinit var requestPm: SessionRequestPresenter

    override fun inject() {
        val id = requireArguments().getLong("args_request_id")
        val pending = WalletKitDelegate.pendingRequest?.first?.takeIf { it.request.id == id }
            ?: throw IllegalStateException("No pending request $id")
        requestPm = App.appComponent.sessionRequestPresenter(SessionRequestModel(pending), requireArguments().getBoolean("args_is_dapp"))
    }

    override fun createPresenter(): Presenter = requestPm

    override fun bindingInflater(): (View) -> DialogSessionRequestBinding = DialogSessionRequestBinding::bind

    override fun getTheme(): Int = R.style.ThemeOverlay_App_BottomSheetDialog

    override fun onBindView(presenter: Presenter) {
        val pm = presenter as SessionRequestPresenter
        val views = binding as DialogSessionRequestBinding
        BindingHelper.bind(views.btnApprove.clicks(), pm.approveAction)
        BindingHelper.bind(views.btnReject.clicks(), pm.rejectAction)
        Observables.observe(pm.viewState.observeOn(AndroidSchedulers.mainThread())) { model: WcRequestViewModel -> render(views, model) }
        Observables.observe(pm.closeCommand.observeOn(AndroidSchedulers.mainThread())) { _: Unit -> dismiss() }
    }

    private fun render(views: DialogSessionRequestBinding, model: WcRequestViewModel) {
        views.requestContent.removeAllViews()
        model.content.forEach { item ->
            val row = TextView(requireContext())
            row.text = textOf(item)
            views.requestContent.addView(row)
        }
        views.btnApprove.visibility = if (model.state == RequestViewState.Loading || model.state == RequestViewState.Idle) View.VISIBLE else View.GONE
        views.btnReject.visibility = if (model.state == RequestViewState.Processing) View.GONE else View.VISIBLE
    }

    private fun textOf(item: ListItem): String = when (item) {
        is RequestHeaderItem.RequestAddressItem -> item.title
        is RequestHeaderItem.RequestTitleItem -> item.title
        is RequestInfoItem -> "${item.label}: ${item.value}"
        is RequestFeeItem -> "${getString(R.string.wc_request_fee)}: ${item.fee}"
        is RequestMessageItem -> item.message
        is SessionRequestTextItem -> item.text
        else -> ""
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The request is no longer shown: the next one the dapp sends may come up.
        if (WalletKitDelegate.pendingRequest?.first?.request?.id == requestPm.sessionRequestModel.requestId) {
            WalletKitDelegate.pendingRequest = null
        }
        super.onDismiss(dialog)
    }
}
