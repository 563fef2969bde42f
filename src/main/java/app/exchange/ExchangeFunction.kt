/*
 * Applies one of ten unrelated mappings or side effects to the incoming value t, chosen by kind,
 * with target cast to the object that branch works on. Some branches only act and return Unit:
 * they dismiss dialogs, show an info sheet, clear focus or refresh an adapter. Others return a
 * transformed value: alert list items, a filtered currency list, a mapped error, or the observable
 * wrapped with a subscribe hook. If target or t has the wrong type for a kind, the cast throws
 * ClassCastException.
 */
package app.exchange

import app.alerts.BalanceAlertAssetEntity
import app.alerts.ui.BalanceAlertItem
import app.asset.ui.AssetSelectViewModel
import app.bottomnav.BaseNavFragment
import app.changelly.ui.ChangellyResultFragment
import app.currency.CurrencyItem
import app.dapp.session.BaseAssetsPresenter
import app.home.ui.AddAssetsAndTransactionsClickHandler
import app.home.ui.MainPm
import app.infosheet.InfoSheet
import app.rx.combine.BigDecimalUtils
import app.screen.ScreenFragment
import app.ui.effects.ViewUtils
import wallet.currency.WalletCurrencyPm
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.settings.alertsettings.AlertsListViewModel

class ExchangeFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(t: Any?): Any? {
        // An empty Action used as the dispose callback for doOnLifecycle in kind 8 and the else
        // branch, so only subscription triggers work there.
        val consumer = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        return when (kind) {
            0 -> {
                (target as BitcoinLikeConfigurationFragment).dismiss()
                Unit
            }
            1 -> {
                (target as ChangellyResultFragment).dismiss()
                Unit
            }
            2 -> {
                if (t as Boolean) {
                    InfoSheet().show((target as BaseNavFragment).childFragmentManager, null)
                }
                Unit
            }
            3 -> {
                // Sorting by alert name fixes the order of the resulting items, whatever the input
                // order.
                val entities = (t as List<BalanceAlertAssetEntity>).sortedBy { it.alert.name }
                val mapper = (target as AlertsListViewModel).balanceAlertsItemRvModelMapper
                entities.map { entity ->
                    val balanceAlert = entity.alert
                    val size = balanceAlert.balances.size
                    val name = balanceAlert.name
                    val amount = balanceAlert.amount
                    val dependency = mapper.dependency
                    // An alert with one balance uses the singular string; otherwise the count is
                    // passed first, so an alert with 3 balances formats alerts_balance_some with 3
                    // and then the formatted name-and-amount text.
                    val text = if (size == 1) {
                        String.format(
                            dependency.getString(R.string.alerts_balance_one),
                            String.format(
                                dependency.getString(R.string.balance_formatted_string),
                                name,
                                BigDecimalUtils.format(amount, true)
                            )
                        )
                    } else {
                        String.format(
                            dependency.getString(R.string.alerts_balance_some),
                            size,
                            String.format(
                                dependency.getString(R.string.balance_formatted_string),
                                name,
                                BigDecimalUtils.format(amount, true)
                            )
                        )
                    }
                    BalanceAlertItem(balanceAlert.id, text)
                }
            }
            4 -> {
                val query = t as String
                (target as List<CurrencyItem>).filter { item ->
                    val currency = item.currency
                    // Matching ignores case for both the full name and the short name.
                    currency.name.contains(query, true) ||
                        currency.nameShort.contains(query, true) ||
                        "$".contains(query, true)
                }
            }
            5 -> {
                val isOffline = t as Boolean
                val baseAssetsPresenter = target as BaseAssetsPresenter
                val listAdapter = baseAssetsPresenter.listAdapter
                // The offline flag must be set before buildItems so the rebuilt list reflects it;
                // the new items are then handed over together with itemsSubject.
                listAdapter.offline = isOffline
                val buildItems = listAdapter.buildItems()
                Qp.i_2.d(baseAssetsPresenter.itemsSubject, buildItems)
                Unit
            }
            6 -> {
                ViewUtils.clearFocus(target as ScreenFragment)
                Unit
            }
            7 -> {
                val assetSelectViewModel = target as AssetSelectViewModel
                val walletMapper = assetSelectViewModel.walletMapper
                val string = assetSelectViewModel.resourceRepository.getString(R.string.erc20_sending_without_support_long)
                walletMapper.mapError(assetSelectViewModel.title, string)
            }
            8 -> {
                val observable = t as io.reactivex.rxjava3.core.Observable<Any?>
                val mainPm = target as MainPm
                // The handler runs when the returned observable is subscribed to; nothing extra
                // happens on dispose.
                observable.doOnLifecycle(AddAssetsAndTransactionsClickHandler(mainPm), consumer)
            }
            else -> {
                val observable = t as io.reactivex.rxjava3.core.Observable<Any?>
                val walletCurrencyPm = target as WalletCurrencyPm
                observable.doOnLifecycle(WalletCurrencyPm.SearchResetConsumer(walletCurrencyPm), consumer)
            }
        }
    }
}
