/*
 * Serves Cardano's stored wallets and coin address from the local cache as Rx streams, converted
 * from its flows, and leaves the other node calls to the delegate; findFirst is built on the
 * wallet stream.
 */
package gateway

import app.wallets.WalletCache
import asset.AssetCategory
import asset.Network
import client.api.RemoteApi
import com.example.cardano.domain.entity.AdaWallet
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.asFlowable
import wallet.Wallet

/**
 * The Cardano gateway: the stored Cardano wallets and the coin wallet's address are read from [local]; every other
 * call is the Cardano node's, [node].
 */
class CardanoWalletGateway(private val local: WalletCache, node: RemoteApi) : RemoteApi by node {

    private val cardano = Network.CARDANO

    override fun getPreferred(): Flowable<List<Wallet>> = local.observe(AssetCategory.WALLET, cardano).asFlowable()

    /**
     * Unlike getPreferred, this emits the Cardano tokens, not the coin wallets.
     */
    override fun getHistory(): Flowable<List<Wallet>> = local.observe(AssetCategory.TOKEN, cardano).asFlowable()

    /**
     * fromCallable reads the address on each subscription, not when the Single is built.
     */
    override fun observeChanges(wallet: Wallet): Single<String> = Single.fromCallable { local.address(cardano) }

    /**
     * Each new wallet list emits again; a missing kind arrives as a failed Result, so the stream
     * itself does not error.
     */
    override fun findFirst(kind: AdaWallet.WalletKind): Observable<Result<AdaWallet>> = getPreferred().toObservable().map { wallets ->
        wallets.filterIsInstance<AdaWallet>().firstOrNull { it.kind == kind }?.let { Result.success(it) }
            ?: Result.failure(NoSuchElementException("No Cardano wallet of kind $kind"))
    }
}
