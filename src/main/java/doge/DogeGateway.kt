package doge

import app.alerts.Fee
import app.bip32.Bip32Chain
import app.result.PendingCheckResult
import app.wallet.doge.DogeWallet
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import wallet.Wallet
import java.math.BigInteger

/** The Dogecoin side of the app: the stored Dogecoin wallets and the Dogecoin node's data. */
interface DogeGateway {
    /** Syncs [wallet]: its balance, its addresses' use and its transactions. */
    suspend fun process(wallet: DogeWallet)

    /** The stored Dogecoin wallets, again on every change. */
    fun getObservableWallet(): Flowable<List<DogeWallet>>

    /** The address [wallet] receives on now. */
    fun addressOf(wallet: Wallet): Single<String>

    /** The balance of the wallet of [addressType], in satoshi. */
    fun fetchBalance(addressType: DogeWallet.AddressType): Single<BigInteger>

    /** The fee rate for the wallet of [addressType], in satoshi per byte. */
    fun fetchFee(addressType: DogeWallet.AddressType): Single<BigInteger>

    /** The confirmed balance of [address], in satoshi. */
    fun getBalance(address: String): Single<BigInteger>

    /** The unspent outputs of [address]. */
    fun getUnspent(address: String): Single<List<Any>>

    /** The fee options the network suggests now, one per speed level. */
    fun getFees(): Single<List<Fee>>

    /** The node's calls. */
    val api: DogeApi

    /** The stored wallet of [walletKey] (its value; none when no such wallet is stored), again on every change. */
    fun observeWallet(walletKey: String): Observable<PendingCheckResult>

    /** The receiving address chain of the wallet of [walletKey]. */
    fun getInChain(walletKey: String): Single<Bip32Chain>

    /** The change address chain of the wallet of [walletKey]. */
    fun getOutChain(walletKey: String): Single<Bip32Chain>
}
