/*
 * Packs many unrelated callbacks into one class: a captured target and an integer variant decide
 * what apply or accept does, so one type can act as a five-argument combiner, a mapper or a
 * consumer. The five-argument apply ignores variant and turns ledger transactions into fiat-priced
 * TransactionRecord rows. Every other branch casts target to the type it needs, so a mismatched
 * target and variant throw ClassCastException.
 */
package app.wallet5

import kotlin.Pair as m_2
import adapters.SourceAdapter
import analytics.UserProperties
import api.MarketResponse
import app.feed.MultiplexedCallback
import app.home.ui.MainPm
import app.pin.flow.PinFlowModel
import app.rx.combine.BigDecimalUtils
import app.swap3.SwapModel
import app.wallet10.TransferSubmitter
import app.wallet10.WalletSyncController
import approvals.ApproveTarget
import assetitems.AssetItem
import assetlist.AssetListModel
import assets.AssetWithAppearance
import assets.ExchangeRate
import balances.BalanceCombiner
import balances.BalanceModel
import cardano.CardanoRepository
import common.DecimalMath
import app.wallet2.Web3EventBus
import connect.SessionModel
import controls.ControlsViewModel
import dialogs.DialogModel
import common.EventWrapper
import exchange.approve.ApproveViewModel
import currency.FiatCurrency
import func.ThrowingConsumer
import func.ThrowingFunction
import func.ThrowingFunction5
import history.TransactionRecord
import history.TxDetails
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import ledger.LedgerTransaction
import lists.ItemsPresenter
import loaders.get_history2
import market.MarketTicker
import market.MarketUpdate
import kotlin.jvm.functions.Function1
import reactive.StreamSingle
import relays.RelaySources
import outcome.Outcome
import settings.SettingsSnapshot
import relay.Relays
import status.TransactionStatus
import subjects.ReplaySubjectFactory
import tracking.EventLogger
import app.transfer.model.PendingTransfer
import collections.CollectionUtils
import util.MapUtils
import wallets.WalletEvent
import java.math.BigDecimal

class WalletActionHandler : ThrowingFunction5<Any?, Any?, Any?, Any?, Any?, Any?>,
    ThrowingFunction<Any?, Any?>, ThrowingConsumer<Any?> {

    /**
     * Read only by apply(p) and accept. apply(p) handles 2, 3, 5, 7, 11, 13, 14 and 15, and any
     * other value goes to the approval branch. accept handles 4, 6, 8, 9 and 10, and any other
     * value dismisses a dialog.
     */
    @JvmField
    val variant: Int

    @JvmField
    val target: Any

    constructor(target: Any, variant: Int) {
        this.variant = variant
        this.target = target
    }

    @Throws(Throwable::class)
    override fun apply(p0: Any?, p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Expects ledger transactions, hashes to exclude, exchange rates, the fiat currency and a
        // wrapper holding the asset, in that order.
        val transactions = p0 as List<LedgerTransaction>
        val hashes = p1 as List<String>
        val rates = p2 as List<ExchangeRate>

        val fiatCcy: FiatCurrency = p3 as FiatCurrency
        val assetWithExtra: EventWrapper<*> = p4 as EventWrapper<*>

        // Drops each transaction whose hash is in hashes; the check is a List.contains, so its
        // cost grows with both lists.
        return transactions
            .filter { !hashes.contains(it.hash) }
            .map { tx ->
                val converter = (target as CardanoRepository).converter
                // When elementOrNull yields null, the price below becomes zero.
                val rate = CollectionUtils.elementOrNull(rates) as ExchangeRate?
                val asset = assetWithExtra.value as AssetWithAppearance?
                    ?: throw IllegalArgumentException("failed to parse transaction. Asset not found")

                // The fiat price is the currency rate times the asset price, e.g. 2 × 0.5 = 1;
                // with no rate it is 0, so the fiat values come out as zero instead of failing.
                val price = fiatCcy.rate().multiply(rate?.price ?: BigDecimal.ZERO)
                // Amount and fee both go through DecimalMath.convert with the same base, scale and
                // price.
                val txValue = DecimalMath.convert(BigDecimal.TEN, 6, BigDecimal(tx.amount), price)
                val feeValue = DecimalMath.convert(BigDecimal.TEN, 6, BigDecimal(tx.fee), price)
                val kind = TxDetails.Kind.fromValue(tx.kind)
                val status = TransactionStatus.fromCode(tx.statusCode)

                TransactionRecord(
                    tx.hash,
                    tx.amount,
                    "ADA",
                    fiatCcy.code(),
                    txValue,
                    tx.timestamp,
                    tx.source,
                    tx.destination,
                    kind,
                    tx.fee,
                    feeValue,
                    tx.blockHeight,
                    status,
                    fiatCcy.symbol(),
                    tx.memo,
                    tx.metadata,
                    asset.icon ?: "",
                    asset.color ?: "",
                    asset.name,
                    asset.id
                )
            }
    }

    @Throws(Throwable::class)
    override fun apply(p: Any?): Any? {
        when (variant) {
            2 -> {
                // Loads the stored assets for the items' ids, chains get_history2 through i, then
                // hands the original list to MultiplexedCallback with code 3.
                val list = p as List<AssetItem>
                val model = target as AssetListModel
                val assetDao = model.assetDao

                val observable = assetDao.loadAll(list.map { item -> item.assetId }).i(get_history2(model, 1))
                return observable.i(MultiplexedCallback(list, 3))
            }

            // Ignores p and returns the captured Outcome for every input.
            3 -> return target as Outcome

            5 -> {
                val e = p as MarketResponse
                val ticker = e.ticker()
                val displayName = e.displayName()
                // Every numeric field is parsed with BigDecimalUtils.parse. MarketTicker takes the
                // timestamps before volume, supply and marketCap, which is not the order they are
                // parsed in.
                val decimals = BigDecimalUtils.parse(e.decimals())

                val price = BigDecimalUtils.parse(e.price())
                val priceChange = BigDecimalUtils.parse(e.priceChange())

                val volume = BigDecimalUtils.parse(e.volume())
                val marketCap = BigDecimalUtils.parse(e.marketCap())
                val supply = BigDecimalUtils.parse(e.supply())

                val createdAt = e.createdAt()
                val updatedAt = e.updatedAt()
                return MarketTicker(ticker, displayName, decimals, price, priceChange, createdAt, updatedAt, volume, supply, marketCap)
            }

            7 -> {
                val model = target as BalanceModel
                val balances = StreamSingle(model.balanceSource.observe())
                val relay = model.assetRelay
                val assets = ReplaySubjectFactory.observe(relay, relay)
                // Emits once both sources have produced a value and BalanceCombiner has merged
                // them.
                return Single.zip(balances, StreamSingle(assets), BalanceCombiner.INSTANCE)
            }

            11 -> {
                val controlType = p as m_2<*, *>
                val state = (target as ControlsViewModel).controlState
                // Turns the control-state relay into a source and pairs it with the incoming pair
                // through MultiplexedCallback code 18.
                return RelaySources.toSource(state, state).i(MultiplexedCallback(controlType, 18))
            }

            // The target's result must be a CompletableSource, or the cast fails.
            13 -> return (target as Function1<Int, *>).invoke(p as Int) as CompletableSource

            14 -> {
                val tx = p as PendingTransfer
                val submitter = target as TransferSubmitter
                // rxSingle is cold, so the transfer is submitted only when the Single is
                // subscribed.
                return rxSingle { submitter.submit(tx) }
            }

            15 -> {
                val event = p as WalletEvent
                val source = (target as WalletSyncController).walletController.load(event.wallet.walletId)
                return SourceAdapter(source)
            }

            else -> {
                val wrapper = p as EventWrapper<*>
                val resourceProvider = (target as ApproveViewModel).resourceProvider
                // A null wrapper value throws NullPointerException, and a value that is not an
                // ApproveTarget throws ClassCastException.
                val value = wrapper.value!!
                return resourceProvider.resolve((value as ApproveTarget).key())
            }
        }
    }

    @Throws(Throwable::class)
    override fun accept(p: Any?) {
        when (variant) {
            4 -> {
                val list = p as List<*>
                (target as ItemsPresenter).items.accept(list)
            }

            6 -> {
                (target as PinFlowModel).refresh()
            }

            8 -> {
                // Publishes only for true. The topic and payload are read from the connection
                // state at the moment of the call.
                if (p as Boolean) {
                    val model = target as SessionModel
                    val bus = model.eventBus
                    val state = model.connection.state
                    Web3EventBus.publish(bus, state.topic, state.payload)
                }
            }

            9 -> {
                val items = (p as MarketUpdate).items()
                val model = target as SwapModel
                // Stores the update's items, passing 12000L alongside them.
                model.store.update(items, 12000L)
            }

            10 -> {
                val snapshot = p as SettingsSnapshot
                val navigator = (target as MainPm).navigator
                // Converts booleans and counts to strings. favourite_assets_count is always the
                // constant 0, whatever the snapshot holds.
                val properties = MapUtils.pairsToMap(
                    m_2("appearance", snapshot.appearance),
                    m_2("push_system_enabled", snapshot.pushSystemEnabled.toString()),
                    m_2("push_txs_enabled", snapshot.pushTxsEnabled.toString()),
                    m_2("assets_count", snapshot.assetsCount.toString()),
                    m_2("favourite_assets_count", 0.toString()),
                    m_2("backup_made", snapshot.backupMade.toString()),
                    m_2("balance_visibility", snapshot.balanceVisibility),
                    m_2("has_positive_balance", snapshot.hasPositiveBalance.toString())
                )
                // The snapshot's event name labels the properties, and the navigator's logger is
                // cast to EventLogger before logging.
                val userProperties = UserProperties(snapshot.eventName, properties)
                (navigator.logger as EventLogger).log(userProperties)
            }

            else -> {
                val dialog = target as DialogModel
                dialog.dismiss()
                // After dismissing, posts false to the visibility relay so that it matches the
                // dismissed dialog.
                Relays.post(dialog.visible, false)
            }
        }
    }
}
