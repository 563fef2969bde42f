/*
 * Bundles unrelated callbacks in one class whose integer kind picks the branch in the one-argument
 * apply and in accept, with the owner cast to whatever that branch needs. The two-argument apply
 * turns a swaps response and known asset entities into Swap models, and the six-argument apply
 * assembles analytics user properties. get, put and toString treat the owner as a
 * ConcurrentHashMap, which the no-argument constructor supplies with kind 3. An owner or input of
 * the wrong type fails at the cast.
 */
package app.transaction.details

import alertfilters.FilterResult
import alertlambdas.AlertLambdas
import app.alerts.Alert
import analytics.UserProperties
import app.alerts.list.AlertsListPm
import appinfo.AppInfo
import app.db.AssetEntity
import backup.BackupStatus
import com.example.app.alerts.TxStatusRequest
import fallbacks.DefaultOnError
import filters.PredicateLambdas
import func.ThrowingBiFunction
import func.ThrowingConsumer
import func.ThrowingFunction
import func.ThrowingFunction6
import images.ImageSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import itemlists.ItemsPm
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import observables.FlowObservable
import pooldb.PoolEntity
import pooldomain.Pool
import pricealerts.AlertEditorPm
import relays.RelayExtensions
import singles.CallableSingle
import singles.FallbackSingle
import singles.FlatMappedSingle
import state.StateUpdates
import store.ValueStore
import swapapi.SwapDto
import swapapi.SwapsResponse
import swapmapping.SwapMapper
import swaps.Swap
import swaps.SwapKind
import swaps.SwapLeg
import tokendetails.TokenDetailsPm
import tokens.TokenInfo
import tx.TxDetails
import utils.Extensions
import walletdata.WalletRefresh
import wallet.Wallet
import walletsync.WalletSyncInteractor
import data.Option

// Merged callbacks; [kind] selects which one runs.
@Suppress("UNCHECKED_CAST")
class WalletMapper(@JvmField val owner: Any?, @JvmField val kind: Int) :
    ThrowingBiFunction<Any, Any, Any?>,
    ThrowingConsumer<Any?>,
    ValueStore,
    ThrowingFunction<Any?, Any?>,
    ThrowingFunction6<Any, Any, Any, Any, Any, Any, Any?> {

    // Backs the ValueStore with a concurrent map.
    constructor() : this(ConcurrentHashMap<String, Any>(), 3)

    /**
     * Ignores kind. First keeps only swaps with all four required fields, then maps each to a
     * Swap, silently skipping those whose from or to asset id has no matching entity.
     */
    override fun apply(p0: Any, p1: Any): Any? {
        val response = p0 as SwapsResponse
        val assets = p1 as List<AssetEntity>
        val mapper = owner as SwapMapper
        // Only swaps with a from asset, hash, from address and status code are shown.
        val complete = ArrayList<SwapDto>()
        for (swap in response.swaps() as Iterable<SwapDto>) {
            if (swap.fromAsset() != null && swap.hash() != null && swap.fromAddress() != null &&
                swap.status()?.code() != null
            ) {
                complete.add(swap)
            }
        }
        val swaps = ArrayList<Swap>()
        for (swap in complete) {
            // Each lookup scans the whole asset list, so cost grows with swaps times assets.
            val fromEntity = assets.firstOrNull { swap.fromAsset()?.assetId() == it.id } ?: continue
            val fromToken = mapper.tokenMapper.toTokenInfo(fromEntity)
            val toEntity = assets.firstOrNull { swap.toAsset()?.assetId() == it.id } ?: continue
            val toToken = mapper.tokenMapper.toTokenInfo(toEntity)
            val timestamp = mapper.dateParser.parse(swap.createdAt()).toEpochMillis()
            val hash = swap.hash()!!
            val image = ImageSource(null, null)
            // Missing amounts default to zero; both legs get zero as their second value.
            val fromAmount = swap.fromAsset()?.amount() ?: BigDecimal.ZERO
            val zero = BigDecimal.ZERO
            val fromLogo = fromToken.logo()
            val fromAddress = Option(swap.fromAddress())
            val fromNetwork = fromToken.network()
            val fromLeg = SwapLeg(fromAmount, zero, fromToken.symbol, fromLogo, fromAddress, fromToken.name, fromNetwork)
            val toAmount = swap.toAsset()?.amount() ?: zero
            val toLogo = toToken.logo()
            val toAddress = Option(swap.toAddress())
            val toNetwork = toToken.network()
            val toLeg = SwapLeg(toAmount, zero, toToken.symbol, toLogo, toAddress, toToken.name, toNetwork)
            // Status is non-null after the filter, but a null name or an unknown kindId throws
            // NullPointerException and no list is returned.
            val statusName = swap.status()?.name()!!
            val kind = SwapKind.byIdentifier[swap.kindId()]!!
            swaps.add(Swap(timestamp, hash, image, fromLeg, toLeg, statusName, kind))
        }
        return swaps
    }

    override fun apply(p0: Any?): Any? =
        when (kind) {
            0 -> {
                val pair = p0 as Pair<*, *>
                val wallet = pair.first as Wallet
                val details = pair.second as TxDetails
                val pm = owner as BaseTxDetailsPm
                // These repository updates happen synchronously inside apply, independent of
                // whether the returned Single is ever subscribed.
                pm.repository.wallet.accept(wallet)
                pm.repository.transaction.accept(details.transaction())
                val loader = pm.statusLoader
                // Status lookup for the wallet; errors go to DefaultOnError.
                FallbackSingle(FlatMappedSingle(Single.just(wallet), TxStatusRequest(loader, details)), DefaultOnError(), null)
            }
            // Copies each entity field by position into Pool.Info and Pool.Stats, keeping
            // updatedAt on the Pool itself, so argument order must match the constructors.
            2 -> (p0 as List<PoolEntity>).map { pool ->
                val info = Pool.Info(
                    pool.address, pool.name, pool.dex, pool.network, pool.token0Address, pool.token0Symbol,
                    pool.token0Decimals, pool.token0Logo, pool.token1Address, pool.token1Symbol,
                    pool.token1Decimals, pool.token1Logo, pool.fee, pool.version, pool.poolType, pool.url,
                    pool.createdAt, pool.stable, pool.token0Name, pool.token1Name
                )
                val stats = Pool.Stats(
                    pool.liquidity, pool.volume24h, pool.fees24h, pool.apr, pool.price,
                    pool.priceChange24h, pool.transactions24h
                )
                Pool(info, stats, pool.updatedAt)
            }
            5 -> {
                // Registers the ids of every given wallet, in list order.
                val ids = (p0 as List<Wallet>).map { it.id() }
                (owner as WalletSyncInteractor).registry.register(ids)
            }
            6 -> {
                // The boolean may be null and is passed through as is, paired with the owner
                // string.
                val enabled = p0 as Boolean?
                Pair(owner as String, enabled)
            }
            9 -> CallableSingle(WalletRefresh(p0 as Wallet))
            11 -> {
                val selectedAlert = p0 as Option<*>
                val pm = owner as AlertEditorPm
                val alerts = pm.alertForm.alerts
                val alertStream = RelayExtensions.stream(alerts, alerts)
                val ticks = pm.priceTicks
                val tickStream = RelayExtensions.stream(ticks, ticks)
                // selectedAlert must hold a value or this throws; its fiat currency chooses which
                // rates are observed.
                val alert = selectedAlert.value!! as Alert
                val rates = pm.ratesInteractor.repository.observeRates(alert.fiatCurrency)
                // Emits through AlertLambdas kind 2 whenever alerts, price ticks or rates change,
                // once each has emitted at least once.
                Observable.combineLatest(alertStream, tickStream, FlowObservable(rates), AlertLambdas(2, pm, selectedAlert))
            }
            else -> {
                // All other kinds treat the input as a TokenInfo and load its price, passing true.
                val token = p0 as TokenInfo
                (owner as TokenDetailsPm).priceLoader.load(token, true)
            }
        }

    /**
     * Works only when the owner is a ConcurrentHashMap, as set by the no-argument constructor; an
     * absent key gives null.
     */
    override fun get(key: String): Any? = (owner as ConcurrentHashMap<String, Any>)[key]

    override fun accept(p0: Any?) {
        when (kind) {
            1 -> {
                // Only kind 1 posts filter state; every other kind expects a list for the items
                // relay.
                val result = p0 as FilterResult
                StateUpdates.post((owner as AlertsListPm).filtersState, result.state())
            }
            else -> {
                val list = p0 as List<*>
                (owner as ItemsPm).items.accept(list)
            }
        }
    }

    // Little-endian long at offset 3 of the wrapped byte array.
    fun readLong(): Long = ByteBuffer.wrap(owner as ByteArray, 3, 8).order(ByteOrder.LITTLE_ENDIAN).long

    override fun put(value: Any?, key: String) {
        val map = owner as ConcurrentHashMap<String, Any>
        // ConcurrentHashMap rejects null values, so a null value removes the key instead, and get
        // then returns null.
        if (value != null) {
            map[key] = value
        } else {
            map.remove(key)
        }
    }

    override fun apply(p0: Any, p1: Any, p2: Any, p3: Any, p4: Any, p5: Any): Any? {
        p0 as Unit
        val userId = p1 as String
        val transactionNotificationsEnabled = p2 as Boolean
        val allWallets = p3 as List<*>
        val backupStatus = p4 as BackupStatus
        val balanceVisibility = p5 as Boolean
        // For example, balanceVisibility true gives visible; the wallet count is the full list
        // size, while hasMatchingWallet is true when at least one wallet passes PredicateLambdas
        // kind 3.
        val visibility = if (balanceVisibility) "visible" else "hidden"
        val hasMatchingWallet = !Extensions.isEmpty(Extensions.filterBy(allWallets, PredicateLambdas(3)))
        val info = owner as AppInfo
        // Version and build number come from the owner AppInfo; the Unit first argument is only
        // type-checked.
        return UserProperties(
            userId,
            info.version(),
            info.buildNumber(),
            transactionNotificationsEnabled,
            allWallets.size,
            backupStatus.state,
            visibility,
            hasMatchingWallet
        )
    }

    override fun toString(): String =
        when (kind) {
            // Only kind 3, the map-backed store, prints the map contents; other kinds use the
            // default form.
            3 -> (owner as ConcurrentHashMap<*, *>).toString()
            else -> super.toString()
        }
}
