/*
 * Bundles many unrelated Rx callbacks into one class, dispatching on kind in both apply and
 * accept, while the two-argument apply ignores kind. Kind 0 is the core web3 path: it turns a
 * ValueHolder into a Single<WcRequestModel>, either from a ConnectRequest (proposal, request, RPC
 * call or unsupported) or from a WalletKit Wallet.Model, and the result goes on to
 * WcRequestRouter. The other kinds cast target to a specific view model or holder and read or
 * update its relays, seed store, receipts or network selection. A wrong pairing of kind and target
 * type fails with a ClassCastException at call time.
 */
package app.wallet2

import addresses.AddressSource
import com.google.crypto.tink.SecretKeyAccess
import com.google.crypto.tink.util.Bytes
import com.reown.walletkit.client.Wallet
import entry.Entry
import events.fire
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import itempicker.ItemPickerViewModel
import items.ItemEvent
import kotlinx.coroutines.rx3.rxSingle
import listing.ListViewModel
import loading.LoadingViewModel
import logging.AppLogger
import merge.ListMerger
import mnemonic.SeedStore
import wallet.paper.NetworkHolder
import observables.fromRelay
import pager.PagedItems
import receipts.ReceiptProcessor
import refresh.Refresher
import relayext.asObservable
import relayext.post
import relayext.update
import relays.firstValue
import rpc.SessionRequestInfo
import rxutil.applySchedulers
import rxutil.logError
import search.SearchViewModel
import session.SessionViewModel
import state.StateHolder
import tokenpicker.TokenPickerViewModel
import tokens.Token
import transactions.Receipt
import walletconnect.ChainIdResult
import app.core.holder.ConnectRequest
import walletconnect.EventType
import walletconnect.PeerMetadata
import walletconnect.ProposalRequest
import app.core.holder.SessionRequestModel
import walletconnect.SignRequestData
import app.core.holder.ValueHolder
import walletconnect.ValueHolderType
import walletconnect.WcRequestModel
import walletpicker.WalletPicker
import wallets.WalletItem

/**
 * Several Rx callbacks in one class: [kind] selects the behaviour, [target] is the captured owner.
 */
class Web3Dispatcher(val target: Any?, val kind: Int) :
    Function<Any, Any>, Consumer<Any>, BiFunction<Any, Any, Any> {

    /**
     * Ignores kind: the first argument is the Entry and the second is the list, and
     * ListMerger.merge receives them in the reverse order.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(p0: Any, p1: Any): Any =
        (target as ListMerger).merge(p1 as List<Entry>, p0 as Entry)

    /**
     * The result type depends on kind. Kind 0 returns a Single of WcRequestModel, kinds 8, 13, 16
     * and the default branch return Singles, and the remaining kinds return plain values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(arg: Any): Any = when (kind) {
        0 -> {
            val holder = arg as ValueHolder
            val useCase = (target as Web3EventBus).useCase
            val gateways = useCase.gateways
            // Branches on the holder's descriptor. Connect holders are cast to ConnectRequest, and
            // WalletKit holders carry a Wallet.Model payload.
            val single: Single<WcRequestModel> = when (holder.descriptor) {
                ValueHolderType.Connect -> {
                    val request = holder as ConnectRequest
                    val parser = useCase.parser
                    val dapp = request.dapp
                    val requestInfo = request.requestInfo
                    // eventType picks how the connect request becomes a WcRequestModel. Proposal
                    // and Unsupported resolve immediately, while Request and RpcCall call into
                    // useCase.
                    when (request.eventType) {
                        EventType.Proposal -> {
                            AppLogger.tag("web3RequestHandler")
                            AppLogger.d("EventType.Proposal method ${requestInfo.method}")
                            // Builds a SessionProposal locally from the dapp's name, description
                            // and url, with empty icon and namespace collections and empty
                            // trailing strings, so nothing is fetched for it.
                            val proposal = Wallet.Model.SessionProposal(
                                request.id,
                                dapp.name,
                                dapp.description,
                                dapp.url,
                                emptyList(),
                                "kotlin-web3wallet:/request",
                                emptyMap(),
                                emptyMap(),
                                emptyMap(),
                                "",
                                "",
                                ""
                            )
                            // Emits the proposal at once, and WcRequestRouter turns it into the
                            // connect dialog.
                            Single.just(
                                WcRequestModel.Proposal(
                                    ProposalRequest(proposal, dapp, request.source, requestInfo)
                                )
                            )
                        }

                        EventType.Request -> {
                            // The raw chainId is parsed first. Any failure from handleRequest
                            // reaches the subscriber as an error, because this branch has no
                            // onErrorReturn.
                            val chainId = parser.parseChainId(request.chainId)
                            AppLogger.tag("web3RequestHandler")
                            AppLogger.d("EventType.Request chainId $chainId")
                            rxSingle { useCase.handleRequest(chainId, request) }
                        }

                        // RpcCall dispatches on the JSON-RPC method name. The call, account and
                        // requestAccounts branches turn failures into Unknown. switchChain and
                        // revokePermissions let errors propagate. Unlisted methods yield
                        // Response(null), which WcRequestRouter maps to no reply.
                        EventType.RpcCall -> when (requestInfo.method) {
                            "eth_getTransactionReceipt", "eth_call", "eth_estimateGas" ->
                                rxSingle { useCase.call(request) }
                                    .onErrorReturn { WcRequestModel.Unknown }

                            "wallet_requestPermissions", "eth_accounts" ->
                                rxSingle { useCase.getWallets() }
                                    .map { wallets -> useCase.accounts(wallets, request) }
                                    .onErrorReturn { WcRequestModel.Unknown }

                            "eth_requestAccounts" ->
                                rxSingle { gateways.getAccounts() }
                                    .flatMap { accounts -> useCase.requestAccounts(accounts, request) }
                                    .onErrorReturn { WcRequestModel.Unknown }

                            "eth_chainId" -> {
                                val icons = dapp.icons
                                // Missing icons become empty strings, so the icon list always has
                                // exactly two entries, first primary and then secondary.
                                val peerMetadata = PeerMetadata(
                                    dapp.name,
                                    dapp.description,
                                    dapp.url,
                                    listOf(icons?.primary() ?: "", icons?.secondary() ?: "")
                                )
                                // The same request id fills both the string id slot and, after
                                // toLong, the numeric id slot of the session request.
                                val id = request.id.toLong()
                                val sessionRequest = SessionRequestModel(
                                    request.id,
                                    request.chainId,
                                    request.requestInfo,
                                    peerMetadata,
                                    id,
                                    null
                                )
                                // eth_chainId is answered without any network call.
                                // WcRequestRouter turns ChainIdResult into a ChainIdResponse,
                                // using "1" when chainId is null.
                                Single.just(WcRequestModel.Response(ChainIdResult(sessionRequest)))
                            }

                            "wallet_switchEthereumChain" ->
                                rxSingle { gateways.getChains() }
                                    .flatMap { chains -> useCase.switchChain(chains, request) }

                            "wallet_revokePermissions" ->
                                rxSingle { useCase.getWallets() }
                                    .flatMap { wallets -> useCase.revokePermissions(wallets, request) }

                            else -> Single.just(WcRequestModel.Response(null))
                        }

                        // Unsupported events become Unknown, which WcRequestRouter only logs.
                        EventType.Unsupported -> Single.just(WcRequestModel.Unknown)
                    }
                }

                // WalletKit payloads are cast to Wallet.Model. A session proposal fetches accounts
                // and chains in parallel with zip, approves the session, discards the approval
                // result and emits ShowProposals.
                ValueHolderType.WalletKit -> {
                    val walletSingle: Single<WcRequestModel> =
                        when (val model = holder.payload() as Wallet.Model) {
                            is Wallet.Model.SessionProposal -> Single.zip(
                                rxSingle { gateways.getAccounts() },
                                rxSingle { gateways.getChains() },
                                BiFunction { accounts, chains ->
                                    gateways.approveSession(model, accounts, chains)
                                }
                            ).map { WcRequestModel.ShowProposals }

                            is Wallet.Model.SessionRequest -> {
                                // Copies the RPC id, method and params into the app's
                                // SessionRequestInfo.
                                val rpcRequest = model.request
                                val requestInfo = SessionRequestInfo(
                                    rpcRequest.id,
                                    rpcRequest.method,
                                    rpcRequest.params
                                )
                                val appMetaData = model.peerMetaData
                                // If the peer metadata is absent, the session request is built
                                // with null metadata.
                                val peerMetadata = if (appMetaData != null) {
                                    PeerMetadata(
                                        appMetaData.name,
                                        appMetaData.description,
                                        appMetaData.url,
                                        appMetaData.icons,
                                        appMetaData.redirect,
                                        appMetaData.verifyUrl
                                    )
                                } else {
                                    null
                                }
                                // The topic fills the first slot, and the RPC id fills the numeric
                                // id slot.
                                val sessionRequest = SessionRequestModel(
                                    model.topic,
                                    model.chainId,
                                    requestInfo,
                                    peerMetadata,
                                    rpcRequest.id,
                                    null
                                )
                                // CAIP-2 chain id: "<namespace>:<reference>"
                                val chainParts = model.chainId?.split(":").orEmpty()
                                // The namespace is taken only when there are at least two parts.
                                // For example, a null chainId gives an empty list, and "eip155" on
                                // its own gives one part, so in both cases namespace is null and
                                // the result is Unknown.
                                val namespace = if (chainParts.size >= 2) chainParts[0] else null
                                // The reference is the second part, or an empty string when there
                                // is none.
                                val reference = chainParts.getOrElse(1) { "" }
                                // "solana:…" only needs a wallet to build a SignRequest.
                                // "eip155:…" goes through useCase.signRequest with the parsed
                                // numeric chain. Both branches map failures to Unknown.
                                when (namespace) {
                                    "solana" ->
                                        rxSingle { useCase.getSolanaWallet() }
                                            .map { wallet ->
                                                WcRequestModel.SignRequest(SignRequestData(wallet, sessionRequest))
                                            }
                                            .onErrorReturn { WcRequestModel.Unknown }

                                    "eip155" -> {
                                        // For example, "eip155:137" gives 137L, while a
                                        // non-numeric reference such as "eip155:abc" falls back to
                                        // 1L.
                                        val chainId = reference.toLongOrNull() ?: 1L
                                        rxSingle { useCase.getEvmWallet(chainId) }
                                            .flatMap { wallet ->
                                                useCase.signRequest(wallet, sessionRequest, chainId)
                                            }
                                            .onErrorReturn { WcRequestModel.Unknown }
                                    }

                                    else -> Single.just(WcRequestModel.Unknown)
                                }
                            }

                            is Wallet.Model.Error -> {
                                // WalletKit errors are logged and turned into Unknown, so they
                                // never reach the subscriber as Rx errors.
                                logError(model.throwable)
                                Single.just(WcRequestModel.Unknown)
                            }

                            else -> Single.just(WcRequestModel.Unknown)
                        }
                    walletSingle.applySchedulers()
                }
            }
            // Applies the shared scheduler setup to whatever Single the descriptor branch
            // produced.
            single.applySchedulers()
        }

        2 -> {
            val wallets = arg as List<WalletItem>
            // Picks the wallet whose id matches the picker state's walletId. first throws
            // NoSuchElementException if none matches.
            wallets.first { it.id == (target as WalletPicker).state.walletId }
        }

        4 -> {
            val store = target as SeedStore
            // Restores from the given string, derives the result, stores it back on the SeedStore
            // and returns the same derived value.
            val seed = store.restore(arg as String).derive(2, false)
            store.seed = seed
            seed
        }

        8 -> {
            val index = arg as Int
            val items = (target as PagedItems).items
            // Maps the emitted list to the element at arg. An out-of-range index makes list[index]
            // throw inside map, so the Single errors.
            firstValue(items, items).map { list -> list[index] }
        }

        // arg is ignored, and the result of reload is returned as the mapped value.
        10 -> (target as Refresher).source.reload()

        // Pairs the incoming string with the AddressSource's current addresses.
        12 -> Pair(arg as String, (target as AddressSource).addresses())

        13 -> {
            val receipt = arg as Receipt
            val processor = target as ReceiptProcessor
            // Emits the same receipt, but only after processor.store has finished. A store failure
            // becomes the Single's error.
            rxSingle { processor.store(receipt) }.map { receipt }
        }

        16 -> {
            val state = (target as StateHolder).state
            // Takes a single value from the state relay. firstOrError fails if the stream
            // completes without emitting.
            fromRelay(state, state).firstOrError()
        }

        else -> {
            // The default branch covers every unlisted kind. It pairs the first network-change
            // emission, passed through x with the io scheduler, with the first selected-network
            // value, then loads both through holder.load.
            val holder = target as NetworkHolder
            val networkChanges = holder.environment.networkChanges.asObservable()
                .x(holder.environment.schedulers.io())
            val networkSingle = networkChanges.firstOrError()
            val selected = holder.selectedNetwork
            val selectedSingle = fromRelay(selected, selected).firstOrError()
            Single.zip(networkSingle, selectedSingle, BiFunction { network, current -> network to current })
                .flatMap { pair -> holder.load(pair.first, pair.second) }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(arg: Any) {
        // Consumer side. The kinds here are separate from the apply kinds, and any unlisted kind
        // falls to the list branch.
        when (kind) {
            // Fires the close event and ignores arg.
            1 -> (target as SessionViewModel).closeEvent.fire()

            3 -> (target as TokenPickerViewModel).selection.post(arg as Token)

            6 -> {
                val viewModel = target as LoadingViewModel
                // The loading flag is cleared before reload is called, and arg is ignored.
                viewModel.state.isLoading = false
                viewModel.reload()
            }

            // Posts only the item carried by the ItemEvent, not the event itself.
            11 -> (target as ItemPickerViewModel).selectedItem.post((arg as ItemEvent).item)

            // Pushes the string into the search query relay.
            14 -> (target as SearchViewModel).searchQuery.queries.accept(arg as String)

            else -> {
                // Default branch: the same list is pushed into itemsRelay and then written to
                // items via update.
                val list = arg as List<Any>
                val viewModel = target as ListViewModel
                viewModel.itemsRelay.accept(list)
                viewModel.items.update(list)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromKeyBytes(bytes: ByteArray, access: SecretKeyAccess?): Web3Dispatcher {
            if (access == null) {
                throw NullPointerException("SecretKeyAccess required")
            }
            return Web3Dispatcher(Bytes.copyFrom(bytes), 7)
        }
    }
}
