// Stand-ins for the chain gateways that talk to each chain's node or the wallet server (none of
// which can be reached here). Each reads its chain's wallets from [WalletCache] (the app's database)
// and answers from them; every call that needs the node fails with nodeUnreachable.
package chains

import app.wallets.WalletCache
import app.alerts.Fee
import app.bip32.Bip32Chain
import app.result.PendingCheckResult
import com.example.dogecoin.domain.entity.DogeTxResponse
import doge.DogeApi
import app.wallet.doge.DogeWallet
import cardanowallet.AdaFeeOption
import com.example.cardano.domain.entity.AdaWallet
import responses.BitcoinFee
import asset.AssetCategory
import asset.Network
import bch.BchGateway
import cardano.AdaGateway
import doge.DogeGateway
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlowable
import wallet.Wallet
import xdc.TransactionDao
import java.math.BigInteger

/** Stands in for the Cardano gateway. */
class CardanoStandIn(private val local: WalletCache) : AdaGateway {
    override val preferred: Flowable<List<Wallet>> = local.observe(AssetCategory.WALLET, Network.CARDANO).asFlowable()
    override val history: Flowable<List<Wallet>> = local.observe(AssetCategory.TOKEN, Network.CARDANO).asFlowable()
    override fun observeChanges(wallet: Wallet): Single<String> = Single.fromCallable { local.address(Network.CARDANO) }
    override fun fetchCurrent(): Single<List<AdaFeeOption>> = Single.error(nodeUnreachable(Network.CARDANO))
    override fun findFirst(kind: AdaWallet.WalletKind): Flowable<Result<AdaWallet>> = preferred.map { wallets ->
        wallets.filterIsInstance<AdaWallet>().firstOrNull { it.kind == kind }?.let { Result.success(it) }
            ?: Result.failure(NoSuchElementException("No Cardano wallet of kind $kind"))
    }
}

/** Stands in for the Dogecoin gateway. */
class DogeStandIn(private val local: WalletCache) : DogeGateway {
    private val doge = Network.DOGE
    override suspend fun process(wallet: DogeWallet) = throw nodeUnreachable(doge)
    override fun getObservableWallet(): Flowable<List<DogeWallet>> =
        local.observe(AssetCategory.WALLET, doge).map { it.filterIsInstance<DogeWallet>() }.asFlowable()
    override fun addressOf(wallet: Wallet): Single<String> = Single.fromCallable { local.address(doge) }
    override fun fetchBalance(addressType: DogeWallet.AddressType): Single<BigInteger> = Single.error(nodeUnreachable(doge))
    override fun fetchFee(addressType: DogeWallet.AddressType): Single<BigInteger> = Single.error(nodeUnreachable(doge))
    override fun getBalance(address: String): Single<BigInteger> = Single.error(nodeUnreachable(doge))
    override fun getUnspent(address: String): Single<List<Any>> = Single.error(nodeUnreachable(doge))
    override fun getFees(): Single<List<Fee>> = Single.error(nodeUnreachable(doge))
    override val api: DogeApi = object : DogeApi {
        override fun getTransaction(hash: String): Single<DogeTxResponse> = Single.error(nodeUnreachable(doge))
    }
    override fun observeWallet(walletKey: String): Observable<PendingCheckResult> =
        getObservableWallet().toObservable().map { wallets ->
            wallets.firstOrNull { it.walletKey == walletKey }?.let { PendingCheckResult.Pending(it) } ?: PendingCheckResult.NoPendingTransaction
        }
    // This device keeps the wallets' addresses only, no keys to derive their chains from.
    override fun getInChain(walletKey: String): Single<Bip32Chain> = Single.error(IllegalStateException("No Dogecoin keys are kept on this device"))
    override fun getOutChain(walletKey: String): Single<Bip32Chain> = Single.error(IllegalStateException("No Dogecoin keys are kept on this device"))
}

/** Stands in for the XDC gateway. */
class XdcStandIn(private val local: WalletCache) : TransactionDao {
    override suspend fun process(wallet: Wallet) = throw nodeUnreachable(Network.XDC)
    override fun observeAll(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, Network.XDC)
    override suspend fun snapshot(): String = local.address(Network.XDC)
    override fun getFees(): Single<BigInteger> = Single.error(nodeUnreachable(Network.XDC))
}

/** Stands in for the Bitcoin Cash gateway. */
class BchStandIn(private val local: WalletCache) : BchGateway {
    override suspend fun resolveAction(wallet: Wallet): String = local.address(Network.BCH)
    override fun observeAll(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, Network.BCH)
    override suspend fun getFees(): List<BitcoinFee> = throw nodeUnreachable(Network.BCH)
}

/** Stands in for the TON fee estimate (the TON node's estimate can't be reached here). */
class TonFeeStandIn : ton.TonFeeRepository {
    override fun getWalletState(): Single<ton.transfer.TonWallet> = Single.error(nodeUnreachable(Network.TON))
    override fun getConfig(): Single<ton.transfer.EstimateFeeTxData> = Single.error(nodeUnreachable(Network.TON))
    override fun estimateFee(request: ton.EstimateFeeRequest): Single<ton.EstimateFeeResponse> = Single.error(nodeUnreachable(Network.TON))
}

/** Stands in for the paper Bitcoin wallet's outputs (no paper wallet is kept on this device). */
class PaperBitcoinStandIn : app.repository2.TokenRepository {
    override fun lookupToken(str: String): Single<String> = Single.error(nodeUnreachable(Network.BTC))
    override fun observeBalances(): Single<Any> = Single.error(nodeUnreachable(Network.BTC))
    override fun observeToken(str: String): Single<Any> = Single.error(nodeUnreachable(Network.BTC))
    override fun observeTokens(): Single<Any> = Single.error(nodeUnreachable(Network.BTC))
    override fun getTokens(): List<utxo.UtxoEntry> = emptyList()
    override fun saveTokens(list: List<utxo.UtxoEntry>) = Unit
    override fun clear() = Unit
    override fun updateAmounts(str: String, bigInteger: BigInteger, bigInteger2: BigInteger) = Unit
}

/** Stands in for the Cardano node's API: every call fails, the node can't be reached here. */
fun cardanoNodeStandIn(): client.api.RemoteApi =
    java.lang.reflect.Proxy.newProxyInstance(client.api.RemoteApi::class.java.classLoader, arrayOf(client.api.RemoteApi::class.java)) { _, method, _ ->
        if (method.declaringClass == Any::class.java) throw UnsupportedOperationException(method.name)
        throw nodeUnreachable(Network.CARDANO)
    } as client.api.RemoteApi
