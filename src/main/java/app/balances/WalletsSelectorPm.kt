package app.balances

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.math.RoundingMode
import javax.inject.Provider
import messages.MainMessage
import navigation.NavigationMessage
import selection.SelectorType
import selectorpm.SelectorPm
import wallet.Wallet
import wallets.WalletsRepository

/**
 * The wallets selector: the user's wallets by their order; picking one sends WalletSelected, or for
 * an asset selector AssetSelected with the wallet's asset, to the type's target.
 */
class WalletsSelectorPm(
    private val type: SelectorType,
    private val repositoryProvider: Provider<WalletsRepository>
) : SelectorPm<Wallet>() {

    override fun itemsSource(): Observable<List<Wallet>> =
        repositoryProvider.get().observeWallets().toObservable().map { list -> list.sortedBy { it.sorting } }

    override fun label(item: Wallet): String = "${item.name} (${item.shortName})"

    override fun details(item: Wallet): String =
        "${item.balance.stripTrailingZeros().toPlainString()} ${item.shortName} · " +
            "${item.fiatSymbol}${item.fiatBalance.setScale(2, RoundingMode.HALF_UP).toPlainString()}"

    override fun selectMessage(item: Wallet): Single<out NavigationMessage> = when (type.items) {
        SelectorType.Items.WALLETS -> Single.just(MainMessage.WalletSelected(type.target, item))
        SelectorType.Items.ASSETS -> repositoryProvider.get().observeAsset(item.assetId)
            .map { MainMessage.AssetSelected(type.target, it) }
    }
}
