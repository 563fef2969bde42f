package gateway

import app.result.PendingCheckResult
import app.wallet.doge.DogeWallet
import app.wallets.WalletCache
import asset.AssetCategory
import asset.Network
import doge.DogeGateway
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlowable
import wallet.Wallet

/**
 * The Dogecoin gateway: the stored Dogecoin wallets and the coin wallet's address are read from [local]; every
 * other call (the sync, balances, fees, transactions) is the Dogecoin node's, [node].
 */
class DogeWalletGateway(private val local: WalletCache, node: DogeGateway) : DogeGateway by node {

    override fun getObservableWallet(): Flowable<List<DogeWallet>> =
        local.observe(AssetCategory.WALLET, Network.DOGE).map { it.filterIsInstance<DogeWallet>() }.asFlowable()

    override fun addressOf(wallet: Wallet): Single<String> = Single.fromCallable { local.address(Network.DOGE) }

    override fun observeWallet(walletKey: String): Observable<PendingCheckResult> =
        getObservableWallet().toObservable().map { wallets ->
            wallets.firstOrNull { it.walletKey == walletKey }?.let { PendingCheckResult.Pending(it) } ?: PendingCheckResult.NoPendingTransaction
        }
}
