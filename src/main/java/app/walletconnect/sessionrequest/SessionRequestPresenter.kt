/*
 * Decodes one session request into a WcResponseModel, shows it as a list of items, and turns an
 * approval into a signed or sent reply. onCreate wires everything together: the decoded model goes
 * into requestSubject, which feeds the preview stream, the approval chain and
 * subscribeRequestStream. The view moves from Loading with generic content, to Idle with the
 * decoded content, to Processing after approval. It then either closes or shows an error model.
 * Rejecting, going back, finishing and a delivered reply all close through closeCommand.
 */
package app.walletconnect.sessionrequest

import android.util.Log
import app.R
import app.core.holder.SessionRequestEvent
import app.core.holder.SessionRequestModel
import app.core.holder.SessionRequestType
import app.list.ListItem
import logging.AppLogger
import base.BasePresenter
import app.presentation.asObservable
import app.presentation.set
import relay.ValueRelay
import app.send.RequestRepository
import app.sync.SessionRequestTextItem
import app.wallet.storage.WalletRepository
import app.wallet2.Web3EventBus
import app.walletconnect.items.RequestFeeItem
import app.walletconnect.items.RequestHeaderItem
import app.walletconnect.items.RequestMessageItem
import com.reown.walletkit.client.WalletKit
import com.reown.walletkit.client.Wallet
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import we.EvmSignRequestFactory
import we.EvmSignResultSelector
import we.SolanaSignFunction
import we.WalletManager
import we.WcResponseModel

/**
 * Turns one session request into a response model, shows a preview of it, and on approval builds
 * the reply. The reply goes to web3Communicator when evmEnabled is set, otherwise to
 * WalletKit.respondSessionRequest.
 */
class SessionRequestPresenter(
    val sessionRequestModel: SessionRequestModel,
    val evmEnabled: Boolean,
    val walletManager: WalletManager,
    val evmGateway: WalletRepository,
    val contentBuilder: RequestContentBuilder,
    val requestRepository: RequestRepository,
    val web3Communicator: Web3EventBus,
) : BasePresenter() {
    /**
     * Only the first approval is acted on, because of the take(1) in onCreate.
     */
    val approveAction = action<Unit>()
    val rejectAction = action<Unit>()
    /**
     * Set by the preview stream, on approval, and when delivery or signing fails.
     */
    val viewState = state<WcRequestViewModel>()
    /**
     * Holds the decoded response model; the preview, the approval chain and subscribeRequestStream
     * each read from it.
     */
    val requestSubject = ValueRelay<WcResponseModel>()
    val loadingSubject = ValueRelay.createDefault(true)
    /**
     * Back and done both only close the screen; neither of them rejects the request.
     */
    val backAction = action<Unit> { it.doOnNext { closeCommand.accept(Unit) } }
    /**
     * Emits whenever the screen should close: after back or done, after a reject that yields a
     * value, or once a reply has been delivered.
     */
    val closeCommand = command<Unit>()
    val doneAction = action<Unit> { it.doOnNext { closeCommand.accept(Unit) } }

    /**
     * Subscriptions are made in this order: decode, reject, approve, then preview. Each one is
     * held in presenterDisposables.
     */
    override fun onCreate() {
        val tag = "WC_REQUEST_DECODER"
        val request = sessionRequestModel.request
        Log.d(tag, request.id.toString())
        val method = request.method
        Log.d(tag, method)
        Log.d(tag, request.params)
        val queryChain = sessionRequestModel.chainId
        val responseSingle: Single<WcResponseModel>
        // A request with no chain id is not decoded; it becomes Unknown with the request method,
        // which later renders the default content.
        if (queryChain == null) {
            responseSingle = Single.just(WcResponseModel.Unknown(method))
        } else {
            // A chain id such as "eip155:137" splits into namespace "eip155" and chainId "137".
            // The namespace picks the signing path below.
            val data = queryChain.split(":")
            val namespace = data[0]
            val chainId = data[1]
            AppLogger.tag(tag)
            AppLogger.e("===============namespace: $namespace, chainId: $chainId, sessionRequest.chainId = $queryChain")

            // For eip155, the EVM wallet is loaded and also handed to contentBuilder, and a sign
            // request is selected and built for the chain. A send is then priced; if pricing
            // fails, onErrorReturnItem keeps the unpriced response.
            if (namespace == "eip155") {
                // Chain 1 is used when the chain id is not a number
                val chainIdLong = chainId.toLongOrNull() ?: 1L
                // Errors become Unknown(""), so this branch always yields a value. The solana
                // branch passes its errors on to the logger instead. A transaction to send is
                // priced as its send pays (the node's gas and gas price where the dapp gave none).
                responseSingle = rxSingle { walletManager.wallets.evmWallet().also { contentBuilder.wallets = it } }
                .map(EvmSignResultSelector)
                .flatMap(EvmSignRequestFactory(sessionRequestModel, walletManager, chainIdLong))
                .flatMap { response ->
                    if (response !is WcResponseModel.SendTransactionResponse) Single.just(response)
                    else rxSingle { response.copy(transaction = evmGateway.priceTransaction(response.transaction, response.chainId)) }.onErrorReturnItem(response)
                }
                .onErrorReturn { WcResponseModel.Unknown("") }
            } else if (namespace == "solana") {
                // Maps the Solana wallet through SolanaSignFunction for this request.
                responseSingle = walletManager.wallets.solanaWallet()
                .map(SolanaSignFunction(sessionRequestModel))
            } else {
                // Any other namespace fails. The subscriber below only logs the error, so
                // requestSubject receives no model and the view keeps its Loading state.
                responseSingle = Single.error(IllegalStateException())
            }
        }

        // Each decoded model is pushed into requestSubject, which drives both the preview and the
        // approval.
        presenterDisposables.add(
            responseSingle.subscribe({ requestSubject.accept(it) }, { AppLogger.e(it) })
        )
        // Every reject tap calls requestRepository.reject. A failure is logged and completes
        // empty, so nothing reaches the subscriber, the screen stays open and later taps are still
        // handled. Only an emitted value closes the screen.
        presenterDisposables.add(
            rejectAction.asObservable()
            .flatMapMaybe { requestRepository.reject(sessionRequestModel).doOnError { AppLogger.e(it) }.onErrorComplete() }
            .subscribe { closeCommand.accept(Unit) }
        )
        // The approval chain takes one model from requestSubject, shows a Processing summary,
        // builds the reply pair and then delivers it. Because of take(1), any later approval is
        // ignored, even after an error.
        presenterDisposables.add(
            approveAction.asObservable()
            .take(1)
            .flatMapSingle { requestSubject.take(1).singleOrError() }
            .doOnNext {
                // The post-approval summary uses non-vivid items. A send adds transfer rows and a
                // signed message adds its message text. The sign-transaction and Solana kinds show
                // only fee, wallet and network rows, and any other kind gets the default content.
                val content: List<ListItem> = if (it is WcResponseModel.SendTransactionResponse) {
                    val list = mutableListOf<ListItem>()
                    list.add(RequestHeaderItem.RequestTitleItem(contentBuilder.resources.getString(R.string.transaction_submitted_title)))
                    list.add(contentBuilder.dappItem(isVivid = false))
                    list.addAll(contentBuilder.transferItems(it, isVivid = false))
                    contentBuilder.feeItem(it, isVivid = false)?.let { item ->
                        list.add(item)
                    }
                    list.add(contentBuilder.walletItem(isVivid = false))
                    contentBuilder.networkItem(isVivid = false)?.let { item ->
                        list.add(item)
                    }
                    list.add(SessionRequestTextItem(contentBuilder.resources.getString(R.string.transaction_submitted)))
                    list
                } else if (it is WcResponseModel.SignedMessageResponse) {
                    listOf(
                        RequestHeaderItem.RequestTitleItem(contentBuilder.resources.getString(R.string.transaction_submitted_title)),
                        contentBuilder.dappItem(isVivid = false),
                        contentBuilder.walletItem(isVivid = false),
                        RequestMessageItem(it.message),
                        SessionRequestTextItem(contentBuilder.resources.getString(R.string.message_signed))
                    )
                } else if (it is WcResponseModel.SignTransactionResponse  ||
                        it is WcResponseModel.SolanaSignMessageResponse ||
                        it is WcResponseModel.SolanaSignTransactionResponse) {
                    val list = mutableListOf<ListItem>()
                    list.add(RequestHeaderItem.RequestTitleItem(contentBuilder.resources.getString(R.string.transaction_submitted_title)))
                    list.add(contentBuilder.dappItem(isVivid = false))

                    contentBuilder.feeItem(it, isVivid = false)?.let { item ->
                        list.add(item)
                    }
                    list.add(contentBuilder.walletItem(isVivid = false))
                    contentBuilder.networkItem(isVivid = false)?.let { item ->
                        list.add(item)
                    }
                    list.add(SessionRequestTextItem(contentBuilder.resources.getString(R.string.message_signed)))
                    list
                } else contentBuilder.defaultContent()
                // Processing is set before the reply is built, so the summary shows while signing
                // or sending runs.
                viewState.set(WcRequestViewModel(content, RequestViewState.Processing))
            }
            .flatMapSingle { result ->
                when(result) {
                    is WcResponseModel.SolanaSignMessageResponse -> {
                        // Each branch yields a Single of Pair(SessionRequestResponse, response),
                        // the shape the subscriber casts to. A model of any other kind makes the
                        // mapper throw, and that error reaches the error handler below.
                        AppLogger.e("===== is WcResponseModel.SolanaSignMessageResponse signature = "+result.signature+"=")
                        // The callable runs when the Single is subscribed; it wraps the Solana
                        // signature as the JSON-RPC result.
                        Single.fromCallable(SolanaSignMessageCallable(this, result))
                    }

                    is WcResponseModel.SolanaSignTransactionResponse  -> {
                        AppLogger.e("===== is WcResponseModel.SolanaSignTransactionResponse signature = "+result.signature+"=")
                        Single.fromCallable(SolanaSignTransactionCallable(this, result))
                    }

                    is WcResponseModel.SendTransactionResponse  -> {
                        AppLogger.e("===== is WcResponseModel.SendTransactionResponse "+result.transaction+"=")
                        rxSingle {
                            // sendTransaction suspends until the gateway returns.
                            // TransactionHashMapper then uses that value directly as the JSON-RPC
                            // result.
                            val hash = sendTransaction(this@SessionRequestPresenter, result)
                            hash
                        }.map(TransactionHashMapper(this, result))
                    }

                    is WcResponseModel.SignTransactionResponse -> {
                        AppLogger.e("===== is WcResponseModel.SignTransactionResponse null=")
                        // ResultCallable with kind 0 throws, so this path ends in the error
                        // handler below and shows errorViewModel(null).
                        Single.fromCallable(ResultCallable(this, result, 0))
                    }

                    is WcResponseModel.SignedMessageResponse -> {
                        AppLogger.e("===== is WcResponseModel.SignedMessage "+result.signature+"=")
                        AppLogger.e("===== message "+result.message+"=")
                        Single.fromCallable(SignedMessageCallable(this, result))
                    }
                    else -> throw IllegalArgumentException()
                }
            }
            .subscribe({ m ->
                val pair = m as Pair<*, *>
                // Here the type tag comes from the response kind. Solana responses and any other
                // kind are tagged SessionRequestType.Unknown.
                if (evmEnabled) {
                    val type = when(pair.second as WcResponseModel) {
                        is WcResponseModel.SendTransactionResponse -> SessionRequestType.SendTransaction
                        is WcResponseModel.SignedMessageResponse -> SessionRequestType.SignMessage
                        is WcResponseModel.SignTransactionResponse -> SessionRequestType.SignTransaction
                        else -> SessionRequestType.Unknown
                    }
                    val sign = pair.first as Wallet.Params.SessionRequestResponse
                    // Every pair built above wraps a JsonRpcResult, so this cast holds for them.
                    web3Communicator.sessionRequestEvents.onNext(SessionRequestEvent(sign.jsonRpcResponse.id, type, (sign.jsonRpcResponse as Wallet.Model.JsonRpcResponse.JsonRpcResult).result))
                    // After publishing, subscribeRequestStream closes the screen once
                    // requestSubject yields a model.
                    subscribeRequestStream()
                } else
                WalletKit.respondSessionRequest(
                    pair.first as Wallet.Params.SessionRequestResponse,
                    {
                        // WalletKit's success callback closes the screen the same way.
                        subscribeRequestStream()
                    },
                    {
                        // If WalletKit fails to deliver the response, the screen shows the error
                        // model and stays open.
                        viewState.set(contentBuilder.errorViewModel(null))
                    }
                )
            }) {
                // Errors from signing, sending, a failed cast or an unmatched model all land here.
                // Each is logged, and the error model replaces the Processing view.
                AppLogger.e(it)
                viewState.set(contentBuilder.errorViewModel(null))
            }
        )

        // The content shown before decoding finishes uses only the raw request method, so it can
        // render at once.
        val initialMethod = contentBuilder.sessionRequestModel.request.method
        val initialContent = mutableListOf<ListItem>()
        initialContent.add(RequestHeaderItem.RequestAddressItem(contentBuilder.methodTitle(initialMethod), contentBuilder.methodIcon(initialMethod)))
        initialContent.add(contentBuilder.dappItem(isVivid = true))
        // The two transaction methods reserve a fee row with empty text; other methods show no fee
        // row at this stage.
        if (initialMethod == "eth_sendTransaction" || initialMethod == "eth_signTransaction") {
            initialContent.add(RequestFeeItem("", true, true, false))
        }
        initialContent.add(contentBuilder.walletItem(isVivid = true))
        initialContent.add(SessionRequestTextItem(contentBuilder.resources.getString(R.string.sign_transaction_description)))

        // An initial Loading view built from initialContent comes first. After it, each decoded
        // model becomes an Idle view with vivid items, grouped by kind as in the post-approval
        // summary but ending with the signing description.
        presenterDisposables.add(
        requestSubject
            .map { result ->
                if (result is WcResponseModel.SendTransactionResponse) {
                    val list = mutableListOf<ListItem>()
                    list.add(RequestHeaderItem.RequestAddressItem(contentBuilder.methodTitle(result.method), contentBuilder.methodIcon(result.method)))
                    list.add(contentBuilder.dappItem(isVivid = true))
                    list.addAll(contentBuilder.transferItems(result, isVivid = true))
                    contentBuilder.feeItem(result, isVivid = true)?.let { item ->
                        list.add(item)
                    }
                    list.add(contentBuilder.walletItem(isVivid = true))
                    contentBuilder.networkItem(isVivid = true)?.let { item ->
                        list.add(item)
                    }
                    list.add(SessionRequestTextItem(contentBuilder.resources.getString(R.string.sign_transaction_description)))
                    return@map list
                } else if (result is WcResponseModel.SignedMessageResponse) {
                    val list = mutableListOf<ListItem>()
                    list.add(RequestHeaderItem.RequestAddressItem(contentBuilder.methodTitle(result.method), contentBuilder.methodIcon(result.method)))
                    list.add(contentBuilder.dappItem(isVivid = true))
                    list.add(contentBuilder.walletItem(isVivid = true))
                    list.add(RequestMessageItem(result.message))
                    list.add(SessionRequestTextItem(contentBuilder.resources.getString(R.string.sign_transaction_description)))
                    return@map list
                } else if (result is WcResponseModel.SolanaSignTransactionResponse || result is WcResponseModel.SolanaSignMessageResponse || result is WcResponseModel.SignTransactionResponse) {
                    val list = mutableListOf<ListItem>()
                    list.add(RequestHeaderItem.RequestAddressItem(contentBuilder.methodTitle(result.method), contentBuilder.methodIcon(result.method)))
                    list.add(contentBuilder.dappItem(isVivid = true))
                    contentBuilder.feeItem(result, isVivid = true)?.let { item ->
                        list.add(item)
                    }
                    list.add(contentBuilder.walletItem(isVivid = true))
                    contentBuilder.networkItem(isVivid = true)?.let { item ->
                        list.add(item)
                    }
                    list.add(SessionRequestTextItem(contentBuilder.resources.getString(R.string.sign_transaction_description)))
                    return@map list
                }
                else return@map contentBuilder.defaultContent()
            }
            .map{ WcRequestViewModel(it, RequestViewState.Idle) }
            .startWith(Single.just(
                    WcRequestViewModel(
                        initialContent,
                        RequestViewState.Loading
                    )
                )
            )
            .subscribe({ viewState.set(it) }, { AppLogger.e(it) })
        )
    }

    /**
     * Finishes the flow after a reply by waiting for one model from requestSubject and then
     * closing. If the stream completes empty, singleOrError turns that into an error, which is
     * only logged.
     */
    private fun subscribeRequestStream() = presenterDisposables.add(
        requestSubject
        .take(1)
        .singleOrError()
        .subscribe(
            {
                closeCommand.accept(Unit)
            },
            {
                AppLogger.e(it)
            }
        )
    )
}
