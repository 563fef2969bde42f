/*
 * Holds several unrelated behaviours in one class, selected by how it is built and by kind, with
 * first and second holding the objects each behaviour captures. Built from an AccessorSpec, it
 * acts as a value accessor: reads, writes and updates go to a BaseAccessor, or to a
 * DispatchWrapper around that accessor when the access context is contextual. As a function, apply
 * picks a branch by kind and turns its input into a reactive swap preview, a list of token balance
 * rows, a currency conversion request or a preset creation call.
 */
package app.dispatch2

import android.util.Log
import wallet.Wallet
import app.alerts.ConversionResult
import app.alerts.data.ConvertRepository
import app.alerts.data.OperationPresetRepository
import app.buy.CalviLioCurrenciesModel
import app.crash.CrashFileStore
import entities.Credential
import app.credentials.PresetRequest
import streams.Streams as ErrorMapper
import common.EventWrapper
import currency.FiatCurrency
import sources.FlatMapSource
import app.main.MainViewModel
import app.mapping.ResponseMapper
import app.presets.OperationPreset
import app.preview.BalancePairCombiner
import app.preview.SwapPreviewCombiner
import app.swap2.SwapPresenter
import assets.Asset
import app.wallet9.SolanaToken
import app.wallet9.TokenBalanceItem
import app.wallet.DispatchWrapper
import coins.CoinAmount
import coins.ConvertRequest
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import java.io.File
import java.io.IOException
import java.math.BigDecimal
import java.math.BigInteger

/**
 * The types of first and second depend on kind: an accessor and its wrapper for 0, a presenter and
 * a currencies model for 1, a token in second for 2, a wallet list and a repository for 3, and a
 * repository and a preset otherwise.
 */
class Dispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : ValueAccessor, ThrowingFunction {

    /**
     * Wraps the spec in a BaseAccessor, which then fills first, with kind 0.
     */
    constructor(n: AccessorSpec) : this(BaseAccessor(n))

    // Wraps the accessor so that contextual calls can be routed through it.
    private constructor(first: BaseAccessor<*>) : this(0, first, DispatchWrapper(first, 1))

    /**
     * A null context counts as non-contextual and falls through to a plain read on the accessor.
     */
    override fun fetch(args: Any?, args2: AccessContext?): Any? {
        if (args2?.contextual == true) {
            return (second as DispatchWrapper).resolveWithContext(args, args2)
        }
        return (first as BaseAccessor<*>).read(args, args2)
    }

    /**
     * Any kind other than 1, 2 or 3 takes the credential branch at the end.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            1 -> {
                val eventWrapper = value as EventWrapper<*>
                val balanceStore = (first as SwapPresenter).balanceStore

                val currencyAmount = eventWrapper.payload as Asset
                val calviLioCurrenciesModel = second as CalviLioCurrenciesModel

                // Each call passes the same stream of the balance store as both arguments.
                val flowableDispatchEvent = ErrorMapper.wrap(balanceStore.currenciesEvents, balanceStore.currenciesEvents)
                val flowableDispatchEvent2 = ErrorMapper.wrap(balanceStore.limitsEvents, balanceStore.limitsEvents)
                val combiner = BalancePairCombiner.INSTANCE
                // Waits for one value from each wrapped stream and merges the pair with
                // BalancePairCombiner. FlatMapSource then passes that result on to a
                // SwapPreviewCombiner holding the store, the model and the event's asset.
                val disposableObserver = Single.zip(flowableDispatchEvent, flowableDispatchEvent2, combiner)
                return FlatMapSource(
                    disposableObserver,
                    SwapPreviewCombiner(
                        balanceStore,
                        calviLioCurrenciesModel,
                        currencyAmount
                    )
                )
            }

            2 -> {
                var list = value as List<*>

                // Get the token we need to match
                val tokenId = (this.second as SolanaToken)

                // Elements that are not WalletEntry are dropped, as are entries for other mint
                // addresses. An input with no matches gives an empty list.
                val availableWallets = list.filterIsInstance<MainViewModel.WalletEntry>()
                    .filter { it.tokenAddress == tokenId.mintAddress }

                // Token-level fields come from the SolanaToken, and per-transfer fields (id,
                // timestamp, parties, status, address, amount, fee) come from each entry. The two
                // BigDecimal fields are zero, the BigInteger is TEN, and the trailing fields are
                // empty strings and 0.
                return availableWallets.map { wallet ->
                    TokenBalanceItem(
                        wallet.id,
                        tokenId.shortName,
                        tokenId.symbol,
                        java.math.BigDecimal.ZERO,
                        wallet.timestamp,
                        wallet.sender,
                        wallet.recipient,
                        BigDecimal.ZERO,
                        BigInteger.TEN,
                        tokenId.fiatSymbol,
                        wallet.status,
                        tokenId.lightIconUrl,
                        tokenId.darkIconUrl,
                        tokenId.displayName(),
                        tokenId.name,
                        tokenId.assetId,
                        wallet.tokenAddress,
                        wallet.amount,
                        tokenId.decimals,
                        wallet.fee,
                        "",
                        0,
                        ""
                    )
                }
            }

            3 -> {
                val dispatchEvent = value as FiatCurrency
                val list: MutableList<CoinAmount> = mutableListOf()
                // Adds one CoinAmount per wallet, keeping the wallet order.
                for (wallet in this.first as List<Wallet>) {
                    val coinType = wallet.coinType()
                    val balance = wallet.balance()
                    list.add(CoinAmount(coinType, balance))
                }
                // With no wallets the service is not called, and the caller gets an already
                // completed result of 0.
                return if (list.isEmpty()) {
                    Single.just(ConversionResult(0))
                } else {
                    // The request carries the target fiat code and every wallet balance. The
                    // service response is mapped by a ResponseMapper built from that currency and
                    // 7.
                    val request = ConvertRequest(dispatchEvent.code(), list)
                    (this.second as ConvertRepository).service.convert(request).i(
                        ResponseMapper(
                            dispatchEvent,
                            7
                        )
                    )
                }
            }

            else -> {
                // Turns the incoming credential and the captured preset into one create call on
                // the repository's API.
                val dispatchEvent = value as Credential
                val api = (this.first as OperationPresetRepository).api
                val preset = this.second as OperationPreset
                return api.create(
                    PresetRequest(
                        preset.type.name,
                        dispatchEvent.credentialId,
                        preset.amount,
                        preset.currency,
                        preset.destination,
                        preset.comment
                    )
                )
            }
        }
    }

    /**
     * Same routing as fetch, but writes instead of reads.
     */
    override fun store(args: Any?, args2: AccessContext?): Any? {
        if (args2?.contextual == true) {
            return (second as DispatchWrapper).resolveBackward(args, args2)
        }
        return (first as BaseAccessor<*>).write(args, args2)
    }

    /**
     * Same routing again, passing two values to the combining operation.
     */
    override fun update(args: Any?, args2: Any?, args3: AccessContext?): Any? {
        if (args3?.contextual == true) {
            return (second as DispatchWrapper).resolveBoth(args, args2, args3)
        }
        return (first as BaseAccessor<*>).combine(args, args2, args3)
    }

    /**
     * Creates an empty file named by first in the store's root directory. If the file already
     * exists, createNewFile returns false and nothing changes. An IOException is only logged, and
     * other exceptions propagate to the caller.
     */
    fun createMarker(): Unit {
        val str: String = this.first as String
        try {
            val file = File((this.second as CrashFileStore).rootDir, str)
            file.createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: $str", e)
        }
    }
}
