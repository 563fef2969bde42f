// Stand-ins for the chains' nodes that no server proxy reaches (none of which can be reached here): every
// call that needs the node fails with nodeUnreachable. The stored wallets are read by the app's gateways
// (package gateway).
package chains

import app.alerts.Fee
import app.bip32.Bip32Chain
import app.result.PendingCheckResult
import com.example.dogecoin.domain.entity.DogeTxResponse
import doge.DogeApi
import app.wallet.doge.DogeWallet
import asset.Network
import doge.DogeGateway
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import wallet.Wallet
import xdc.TransactionDao
import java.math.BigInteger

/**
 * Stands in for the Dogecoin node's side of the Dogecoin gateway (gateway.DogeWalletGateway reads the stored
 * wallets): every call fails, the node can't be reached here (and no Dogecoin keys are kept on this device).
 */
class DogeNodeStandIn : DogeGateway {
    private val doge = Network.DOGE
    override suspend fun process(wallet: DogeWallet) = throw nodeUnreachable(doge)
    override fun getObservableWallet(): Flowable<List<DogeWallet>> = Flowable.error(nodeUnreachable(doge))
    override fun addressOf(wallet: Wallet): Single<String> = Single.error(nodeUnreachable(doge))
    override fun fetchBalance(addressType: DogeWallet.AddressType): Single<BigInteger> = Single.error(nodeUnreachable(doge))
    override fun fetchFee(addressType: DogeWallet.AddressType): Single<BigInteger> = Single.error(nodeUnreachable(doge))
    override fun getBalance(address: String): Single<BigInteger> = Single.error(nodeUnreachable(doge))
    override fun getUnspent(address: String): Single<List<Any>> = Single.error(nodeUnreachable(doge))
    override fun getFees(): Single<List<Fee>> = Single.error(nodeUnreachable(doge))
    override val api: DogeApi = object : DogeApi {
        override fun getTransaction(hash: String): Single<DogeTxResponse> = Single.error(nodeUnreachable(doge))
    }
    override fun observeWallet(walletKey: String): Observable<PendingCheckResult> = Observable.error(nodeUnreachable(doge))
    // This device keeps the wallets' addresses only, no keys to derive their chains from.
    override fun getInChain(walletKey: String): Single<Bip32Chain> = Single.error(IllegalStateException("No Dogecoin keys are kept on this device"))
    override fun getOutChain(walletKey: String): Single<Bip32Chain> = Single.error(IllegalStateException("No Dogecoin keys are kept on this device"))
}

/**
 * Stands in for the XDC node's side of the XDC gateway (gateway.XdcWalletGateway reads the stored wallet): every
 * call fails, the node can't be reached here.
 */
class XdcNodeStandIn : TransactionDao {
    override suspend fun process(wallet: Wallet) = throw nodeUnreachable(Network.XDC)
    override fun observeAll(): Flow<List<Wallet>> = flow { throw nodeUnreachable(Network.XDC) }
    override suspend fun snapshot(): String = throw nodeUnreachable(Network.XDC)
    override fun getFees(): Single<BigInteger> = Single.error(nodeUnreachable(Network.XDC))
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

/**
 * Stands in for the Cardano node's API (gateway.CardanoWalletGateway reads the stored wallets): every call fails, the
 * node can't be reached here; a call that gives a Single gives one that fails so.
 */
fun cardanoNodeStandIn(): client.api.RemoteApi =
    java.lang.reflect.Proxy.newProxyInstance(client.api.RemoteApi::class.java.classLoader, arrayOf(client.api.RemoteApi::class.java)) { _, method, _ ->
        if (method.declaringClass == Any::class.java) throw UnsupportedOperationException(method.name)
        if (method.returnType == Single::class.java) return@newProxyInstance Single.error<Any>(nodeUnreachable(Network.CARDANO))
        throw nodeUnreachable(Network.CARDANO)
    } as client.api.RemoteApi
