/*
 * Turns each WcRequestModel emitted by the request pipeline into a UI action or an outgoing reply.
 * Proposal, ShowProposals, SignRequest and EnableChain open a dialog on the host's current
 * activity, passing the request data as fragment arguments. Response results are mapped to typed
 * response objects and pushed into the activity's web3Communicator pending-request stream. Unknown
 * models are only logged. Every dialog path and the reply path need host.activity to be non-null
 * at the moment the event arrives.
 */
package app.wallet2

import com.reown.sign.client.SignClient
import com.reown.walletkit.client.a_2
import app.walletconnect.WalletConnectConnectDialog
import enablechain.EnableChainDialog
import fragments.withArguments
import io.reactivex.rxjava3.functions.Consumer
import logging.AppLogger
import proposals.SessionProposalsDialog
import sessionrequest.SessionRequestDialog
import walletconnect.AccountsResponse
import walletconnect.AccountsResult
import walletconnect.CallResponse
import walletconnect.CallResult
import walletconnect.ChainIdResponse
import walletconnect.ChainIdResult
import app.core.holder.ConnectSource
import walletconnect.PermissionsResult
import walletconnect.SignResponse
import walletconnect.SignResult
import walletconnect.SwitchChainResponse
import walletconnect.SwitchChainResult
import walletconnect.WcRequestModel

/**
 * Rx consumer bound to one Web3EventBus; each event is read against host.activity as it is at that
 * moment, so if there is no activity then dialog events and replies are dropped and not queued.
 */
class WcRequestRouter<T>(val host: Web3EventBus) : Consumer<WcRequestModel> {
    override fun accept(event: WcRequestModel) {
        when (event) {
            is WcRequestModel.Proposal -> {
                val activity = host.activity
                if (activity != null) {
                    // Fetches the pending session proposals from SignClient and maps each one
                    // through a_2.d; the list is used only to test whether it is empty.
                    val sessions = SignClient.getSessionProposals()
                        .map { a_2.d(it) }
                    val data = event.data
                    // The connect dialog opens when at least one proposal is pending or when the
                    // request came from the in-app dapp browser, so browser requests are shown
                    // even when SignClient holds no proposals.
                    if (sessions.isNotEmpty() || data.source == ConnectSource.Dapp_Browser) {
                        val dialog = WalletConnectConnectDialog()
                        dialog.withArguments(
                            "source_screen" to data.source,
                            "dapp" to data.dapp,
                            "base_prc_request" to data.requestInfo
                        )
                        // The class name is used as the fragment tag for this dialog, and the same
                        // is done for the other dialogs below.
                        dialog.show(activity.supportFragmentManager, WalletConnectConnectDialog::class.java.name)
                    }
                }
            }

            is WcRequestModel.ShowProposals -> {
                val activity = host.activity
                if (activity != null) {
                    val sessions = SignClient.getSessionProposals()
                        .map { a_2.d(it) }
                    // The proposals list dialog is shown only if SignClient still holds pending
                    // proposals; if it holds none, ShowProposals does nothing.
                    if (sessions.isNotEmpty()) {
                        SessionProposalsDialog()
                            .show(activity.supportFragmentManager, SessionProposalsDialog::class.java.name)
                    }
                }
            }

            is WcRequestModel.SignRequest -> {
                val activity = host.activity
                if (activity != null) {
                    val requestData = event.data
                    val dialog = SessionRequestDialog()
                    // args_is_dapp is true only for ConnectSource.Dapp_Browser; any other source,
                    // including a null one, yields false.
                    dialog.withArguments(
                        "args_request" to requestData.request,
                        "args_wallet" to requestData.wallet,
                        "args_is_dapp" to (requestData.source == ConnectSource.Dapp_Browser)
                    )
                    dialog.show(activity.supportFragmentManager, SessionRequestDialog::class.java.name)
                }
            }

            is WcRequestModel.EnableChain -> {
                val activity = host.activity
                if (activity != null) {
                    val dialog = EnableChainDialog()
                    dialog.withArguments("args_enable_chain_session_request_data" to event.data)
                    dialog.show(activity.supportFragmentManager, EnableChainDialog::class.java.name)
                }
            }

            is WcRequestModel.Response -> {
                // Maps each result type to its reply. ChainIdResult falls back to chain id "1"
                // when the request carries none. SwitchChainResponse takes the chain's id as a
                // string and result.requestId, not request.id. PermissionsResult is answered with
                // an AccountsResponse, the same shape as AccountsResult. Any other result,
                // including the null result of Response(null), maps to null.
                val response = when (val result = event.result) {
                    is ChainIdResult -> ChainIdResponse(
                        result.request.chainId ?: "1",
                        result.request.id
                    )

                    is SwitchChainResult -> SwitchChainResponse(
                        result.chain.chainId.toString(),
                        result.requestId
                    )

                    is AccountsResult -> AccountsResponse(
                        result.result,
                        result.request.id
                    )

                    is CallResult -> CallResponse(
                        result.result,
                        result.request.id
                    )

                    is PermissionsResult -> AccountsResponse(
                        result.result,
                        result.request.id
                    )

                    is SignResult -> SignResponse(
                        result.result,
                        result.request.id
                    )

                    else -> null
                }
                // A null response is dropped silently, and so is a response that arrives when no
                // activity is attached.
                if (response != null) {
                    val activity = host.activity
                    if (activity != null) {
                        // Hands the reply to the activity's web3Communicator, which emits it to
                        // the subscribers of pendingRequests.
                        activity.web3Communicator.pendingRequests.onNext(response)
                    }
                }
            }

            is WcRequestModel.Unknown -> AppLogger.e("Unknown WcRequestModel")
        }
    }
}
