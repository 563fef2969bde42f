/*
 * Groups small reactive callbacks in one class: each interface method casts the owner and the
 * input to the types its branch expects, and kind picks the branch in the one-argument apply and
 * in accept. Branches mostly build Singles or Observables from repository flows, plus a gas fee
 * figure and a rate display model; the two-argument apply, test and get ignore kind.
 */
package app.transaction.details

import addresses.Addresses
import android.content.Context
import app.alerts.list.AlertsListPm
import app.splash.SplashPm
import assetlist.AssetLoader
import assets.SelectedAssetModel
import balances.BalanceInteractor
import com.example.app.alerts.ManageEventsPm
import common.SharedLambdas
import currency.FiatCurrency
import errorkinds.ErrorKind
import app.errors2.ApiException
import app.alerts.ErrorState
import flows.SingleFromFlow
import func.ThrowingBiFunction
import func.ThrowingBiPredicate
import func.ThrowingConsumer
import func.ThrowingFunction
import gas.GasEstimateResponse
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import matching.IdPredicates
import observables.CollectingSingle
import observables.FlowObservable
import paging.PagedTransactionsLoader
import app.alerts.data.PagingConcatFunction
import pools.PoolListMapper
import pools.PoolsRepository
import quotes.RateDisplay
import rates.CurrencyListMapper
import selection.SelectionPm
import session.RefreshEvent
import session.SessionPm
import state.StateUpdates
import state.ValueComparator
import tokens.TokenInfo
import tx.TxDetails
import utils.Extensions
import walletdata.WalletFlows
import data.Option

// Merged callbacks; [kind] selects which one runs.
class WalletLambdas(@JvmField val owner: Any?, @JvmField val kind: Int) :
    ThrowingBiFunction<Any, Any, Any?>,
    ThrowingConsumer<Any?>,
    G4.b_2<Any>,
    ThrowingBiPredicate<Any, Any>,
    ThrowingFunction<Any?, Any?> {

    /**
     * Ignores kind; the currency arrives first and the list second, but the mapper takes them in
     * the opposite order.
     */
    override fun apply(p0: Any, p1: Any): Any? {
        val currency = p0 as FiatCurrency
        val list = p1 as List<*>
        return (owner as CurrencyListMapper).map(list, currency)
    }

    @Throws(ApiException::class)
    override fun apply(p0: Any?): Any? =
        when (kind) {
            // Observes the pm's wallet source as a Single and chains a DetailsLambdas carrying
            // these details and the pm.
            0 -> {
                val details = p0 as TxDetails
                val pm = owner as BaseTxDetailsPm
                val walletChanges = WalletFlows.observe(pm.walletSource)
                SingleFromFlow(walletChanges).i(DetailsLambdas(0, details, pm))
            }
            1 -> {
                val selectedAssetModel = p0 as SelectedAssetModel
                (owner as AssetLoader).repository.load(selectedAssetModel.assetId)
                    .i(SharedLambdas(selectedAssetModel, 2))
            }
            // Uses the cached value when the Option holds one; only an empty Option reads all
            // pools from the DAO.
            3 -> {
                val cached = (p0 as Option<*>).value
                if (cached == null) {
                    val repository = owner as PoolsRepository
                    SingleFromFlow(repository.poolDao.observeAll())
                        .i(PoolListMapper.INSTANCE)
                        .i(SharedLambdas(repository, 4))
                } else {
                    Single.just(cached)
                }
            }
            7 -> {
                val walletId = p0 as String
                val loader = owner as PagedTransactionsLoader
                // The first fetch passes 1 and 500, and PagingConcatFunction receives the same 500
                // and 1 with the loader and wallet id; CollectingSingle wraps the result.
                val pages = loader.api.fetchPage(walletId, 1, 500).r()
                    .k(PagingConcatFunction(500, loader, walletId, 1))
                CollectingSingle(pages)
            }
            9 -> {
                val response = p0 as GasEstimateResponse
                // A null success flag counts as failure and throws, carrying the response message.
                if (response.success() != true) {
                    throw ApiException(null, response.message(), null)
                }
                // Missing usage leaves total at 0 and each missing part counts as 0, e.g. base
                // 21000, execution 12000, storage and verification null gives 33000.
                var total = 0L
                val usage = response.result()?.usage()
                if (usage != null) {
                    val execution = usage.execution() ?: 0L
                    val storage = usage.storage() ?: 0L
                    val verification = usage.verification() ?: 0L
                    total = (usage.base() ?: 0L) + (execution + storage + verification)
                }
                // Gas units scaled by the multiplier (1.2 when absent), shifted to token units.
                val multiplier = response.multiplier()
                // With multiplier 1.5 and 6 decimals, 33000 becomes 49500.0 and then 0.0495000.
                BigDecimal.valueOf(total * (multiplier ?: 1.2)).movePointLeft((owner as TokenInfo).decimals)
            }
            10 -> {
                p0 as Unit
                SingleFromFlow((owner as BalanceInteractor).source.observe())
            }
            12 -> {
                val addresses = p0 as Addresses
                val events = (owner as ManageEventsPm).repository.observeEvents()
                // Observes the repository's events and hands the addresses to SharedLambdas kind
                // 12.
                FlowObservable(events).u(SharedLambdas(addresses, 12))
            }
            13 -> {
                val amount = p0 as BigDecimal
                val rate = owner as BigDecimal
                // The amount is formatted with false and 5, the rate rounded with 0 and 5; raw
                // values are kept beside the text.
                RateDisplay(
                    Extensions.formatAmount(amount, false, 5),
                    Extensions.formatRounded(rate, 0, 5),
                    amount,
                    rate
                )
            }
            else -> {
                // Every kind not matched above lands here, so the input must be a RefreshEvent; it
                // triggers a refresh with null.
                p0 as RefreshEvent
                (owner as SessionPm).refresher.refresh(null)
            }
        }

    /**
     * Ignores kind; equality comes from the owner's comparator.
     */
    override fun test(p0: Any, p1: Any): Boolean = (owner as ValueComparator).isSame(p0, p1)

    override fun accept(p0: Any?) {
        when (kind) {
            2 -> {
                // The throwable is not read; a generic error message is posted with the flag
                // false.
                p0 as Throwable
                val pm = owner as AlertsListPm
                StateUpdates.post(pm.errorState, ErrorState(pm.errorMessages.text(ErrorKind.GENERIC), false))
            }
            6 -> {
                val list = p0 as List<*>
                (owner as SplashPm).itemsRelay.accept(list)
            }
            else -> {
                // Any kind other than 2 or 6 expects a String id and removes matching selected
                // items through IdPredicates kind 6.
                val id = p0 as String
                (owner as SelectionPm).selectedItems.removeIf(IdPredicates(id, 6)::invoke)
            }
        }
    }

    /**
     * Ignores kind; reads the Context from the owner's q and builds the result with the version
     * constant and a fixed string.
     */
    override fun get(): Any {
        val context = (owner as Fk.k_2).q as Context
        val version = L4.A_2.X
        return L4.A_2(context, version, "com.google.android.datatransport.events")
    }
}
