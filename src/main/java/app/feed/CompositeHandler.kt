/*
 * Bundles many unrelated conversions and side effects into one object, with the integer kind
 * choosing the branch and target being cast to whatever that branch needs. apply either turns a
 * response or list into a domain value or builds a Single that later steps combine. accept pushes
 * received values into a view model's relays and publishers. Each branch casts target and input
 * itself, so passing a kind with a target of a different type fails with a ClassCastException at
 * the first cast.
 */
package app.feed

import alertpayloads.PriceAlertPayload
import alertpayloads.WalletAlertPayload
import alerts.AlertPayload
import assetdetails.AssetDetailsModel
import assetlist.AssetListModel
import assets.Asset
import billing.Receipt
import biometrics.BiometricAvailability
import callbacks.CallbackHandler
import singles.ChainedSingle
import combine.CombineFunction
import common.Numbers
import rx.RxSchedulers
import dates.Dates
import app.wallet6.KindDispatcher
import disposables.Disposal
import events.publish
import feeapi.FeeOptionDto
import feemodel.FeeOption
import fees.FeeLevel
import feeui.FeeChoice
import func.ThrowingConsumer
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import links.NotificationAction
import models.WalletInfo
import notificationapi.NotificationPageResponse
import notificationdto.PricePayloadDto
import notificationdto.WalletPayloadDto
import notifications.Notification
import notifications.NotificationPage
import notifications.NotificationType
import notifications.PriceCondition
import observers.CallbackObserver
import orders.OrderResponse
import paging.PagedListModel
import purchases.PurchaseVerifier
import purchases.ReceiptMapper
import purchases.VerifyReceiptBlock
import app.rx.single.RelaySingles
import security.SecuritySettingsModel
import selection.SelectableItem
import core.send.SendMode
import singles.SourceSingle
import sources.FirstSingle
import streams.Streams
import sync.SyncModel
import trade.ExecutedTransaction
import trade.TradeAuthState
import tradeui.IgnoreErrors
import tradeui.TradeViewModel
import send.SendViewModel
import walletui.WalletScreenModel
import warrants.WarrantMapper
import warrants.WarrantScreenModel
import java.math.BigDecimal

/**
 * A [ThrowingFunction] and [ThrowingConsumer] whose behaviour is selected by [kind];
 * [target] is the object the selected branch works on.
 */
class CompositeHandler(val target: Any?, val kind: Int) : ThrowingFunction<Any?, Any?>, ThrowingConsumer<Any?> {

    /**
     * Only kinds 0, 1, 2, 4, 5, 7, 9, 11, 13 and 14 have their own branch here, so any other kind,
     * including the ones accept handles, ends in the final else branch.
     */
    override fun apply(`in`: Any?): Any? {
        return when (kind) {
            0 -> {
                val vm = target as MainViewModel
                val results = vm.authResults
                val firstResult = RelaySingles.first(results, results)
                // The first auth result and the current account are zipped, so the Single emits
                // only after both have produced a value, and CombineFunction with kind 1 builds
                // the combined value.
                val account = vm.accountRepository.currentAccount()
                Single.zip(firstResult, SourceSingle(account), CombineFunction(vm, 1))
            }
            1 -> {
                val asset = `in` as Asset
                val vm = target as AssetListModel
                // The latest assets value is reduced to a single emission and handed to a
                // KindDispatcher that also carries the incoming asset.
                val source = Streams.latest(vm.assetsSource)
                val observable = FirstSingle(source)
                val handler = KindDispatcher(1, vm, asset)
                observable.i(handler)
            }
            2 -> {
                val receipt = `in` as Receipt
                val verifier = target as PurchaseVerifier
                // rxSingle runs the suspending VerifyReceiptBlock as a Single, and the receipt is
                // passed both to the verification and to ReceiptMapper.
                rxSingle(block = VerifyReceiptBlock(verifier, receipt, null)).i(ReceiptMapper(receipt))
            }
            4 -> {
                val json = `in` as NotificationPageResponse
                val items = json.items()
                val mapped = items.map { item ->
                    val isRead = item.isRead()
                    val id = item.id()
                    val title = item.title()
                    // Category strings are matched exactly, so an unlisted value such as "promo"
                    // becomes UNKNOWN instead of failing.
                    val type = when (item.category()) {
                        "price-alerts" -> NotificationType.PRICE_ALERT
                        "wallet-alerts" -> NotificationType.WALLET_ALERT
                        "general" -> NotificationType.GENERAL
                        else -> NotificationType.UNKNOWN
                    }
                    val payload = item.payload()
                    // The payload's runtime DTO type picks the alert payload class, and
                    // unrecognised payload types keep only their targets.
                    val alertPayload = when (payload) {
                        is PricePayloadDto -> {
                            val symbol = payload.symbol()
                            val condition = payload.condition()
                            val priceCondition = PriceCondition(condition.isAbove())
                            val targets = payload.targets()
                            PriceAlertPayload(symbol, priceCondition, Numbers.parseDecimal(payload.price()), targets)
                        }
                        is WalletPayloadDto -> {
                            val walletId = payload.walletId()
                            val targets = payload.targets()
                            val address = payload.address()
                            // A missing address is stored as an empty string, so
                            // WalletAlertPayload never receives null here.
                            WalletAlertPayload(walletId, address ?: "", targets)
                        }
                        else -> AlertPayload(payload.targets())
                    }
                    // A missing body becomes an empty string, while summary is passed through
                    // unchanged.
                    val body = item.body() ?: ""
                    val summary = item.summary()
                    Notification(
                        isRead,
                        id,
                        title,
                        type,
                        alertPayload,
                        summary,
                        body,
                        Dates.parse(item.createdAt()),
                        Dates.parse(item.updatedAt()),
                        item.actions()?.map { action ->
                            NotificationAction(action.label(), action.url())
                        } ?: emptyList(),
                    )
                }
                // Paging fields are copied straight from the response, so the page count and total
                // stay as the server sent them.
                NotificationPage(mapped, json.page(), json.pageSize(), json.totalPages(), json.totalCount())
            }
            5 -> {
                val response = `in` as OrderResponse
                val transactionId = response.transactionId()
                val orderId = response.orderId()
                // BigDecimal(String) throws NumberFormatException on text that is not a number,
                // such as "abc", and the same applies to the amount below.
                val orderValue = BigDecimal(orderId)
                val state = response.state()
                val amountText = response.amount()
                val amount = BigDecimal(amountText)
                ExecutedTransaction(transactionId, state, orderValue, amount)
            }
            7 -> {
                val addresses = `in` as List<*>
                val accounts = target as List<SelectableItem>?
                if (!addresses.isEmpty()) {
                    accounts!!.map { account ->
                        val first = addresses.firstOrNull {
                            (it as SelectableItem).key == account.key
                        } as SelectableItem?
                        SelectableItem.withSelected(account, first?.selected ?: false)
                    }
                } else {
                    accounts
                }
            }
            9 -> {
                val proto = `in` as List<*>
                val walletDao = (target as SyncModel).store
                // The branch's result is whatever the store's save call returns.
                walletDao.save(proto)
            }
            11 -> {
                val model = `in` as AssetModel
                val assetUnlockDao = (target as AssetDetailsModel).unlockDao
                // The unlock record is looked up by both the asset id and its symbol.
                assetUnlockDao.find(model.asset().id, model.asset().symbol)
            }
            13 -> {
                val pm = target as WarrantScreenModel
                val wallet = pm.repository.load(pm.walletId)
                // The first loaded wallet is passed through WarrantMapper and then chained with
                // CombineFunction kind 14, so the follow-up work starts only after the mapping
                // succeeds.
                val obs = FirstSingle(wallet).i(WarrantMapper)
                val combiner = CombineFunction(pm, 14)
                ChainedSingle(obs, combiner)
            }
            14 -> {
                val list = `in` as List<FeeOptionDto>
                // Disabled options are dropped before mapping. A null priority becomes 0, and a
                // level code that FeeLevel.byCode doesn't know becomes CUSTOM, so priority null
                // with an unknown code gives FeeOption(0, CUSTOM).
                val entries = list.filter { it.isEnabled() }
                entries.map { entry ->
                    val priority = entry.priority() ?: 0
                    val code = entry.levelCode()!!
                    val level = FeeLevel.byCode[code] ?: FeeLevel.CUSTOM
                    FeeOption(priority, level)
                }
            }
            else -> {
                // The incoming list is changed in place and returned, so the caller's own list
                // also gets the appended custom fee choice.
                val list = `in` as MutableList<Any?>
                list.add(FeeChoice(1, FeeLevel.CUSTOM))
                list
            }
        }
    }

    /**
     * Only kinds 3, 6, 8 and 10 have their own branch here, and every other kind expects a
     * WalletInfo.
     */
    override fun accept(o: Any?) {
        when (kind) {
            3 -> {
                val pair = o as Pair<*, *>
                val hasNext = pair.first as Boolean
                val items = pair.second as List<*>
                val vm = target as PagedListModel
                // Items are published before the next page is requested, so they are delivered
                // ahead of the request that hasNext triggers.
                vm.pageItems.accept(items)
                if (hasNext) vm.requestNextPage()
            }
            6 -> {
                val availability = o as BiometricAvailability
                // The prompt is published only when the device is available and enrolled and
                // biometric login is not yet enabled.
                if (availability.isAvailable && availability.isEnrolled) {
                    val settings = target as SecuritySettingsModel
                    if (!SecuritySettingsModel.isBiometricLoginEnabled(settings)) {
                        publish(settings.enableBiometricsPrompt, Unit)
                    }
                }
            }
            8 -> {
                val auth = o as TradeAuthState
                val vm = target as TradeViewModel
                when (auth) {
                    is TradeAuthState.Authorized -> vm.authorized.accept(true)
                    is TradeAuthState.Pending -> {
                        // The previous status observer is disposed first, and the new one is
                        // stored afterwards, so each Pending state leaves at most one status check
                        // running. Errors from the check go to IgnoreErrors.
                        val disposable = vm.statusObserver
                        if (disposable != null) Disposal.dispose(disposable)
                        val check = RxSchedulers.applyIo(vm.services.status.check(false))
                        val onSuccess = CallbackHandler(vm, 7)
                        val onError = IgnoreErrors
                        val observer = CallbackObserver(onSuccess, onError)
                        check.a(observer)
                        vm.statusObserver = observer
                    }
                    is TradeAuthState.Denied -> vm.authorized.accept(false)
                }
            }
            10 -> {
                // Only SEND_ALL locks the amount, and other modes publish nothing, so they leave
                // the editable state as it was.
                if (o == SendMode.SEND_ALL) {
                    val vm = target as SendViewModel
                    publish(vm.amountEditable, false)
                }
            }
            else -> {
                // The wallet is pushed into the screen model's walletUpdates relay.
                val wallet = o as WalletInfo
                val vm = target as WalletScreenModel
                vm.walletUpdates.accept(wallet)
            }
        }
    }
}
