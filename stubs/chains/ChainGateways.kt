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
import app.wallet.storage.EvmErc20Token
import app.wallet.tron.Trc20Token
import app.wallet7.RippleGateway
import app.wallet7.RippleWallet
import app.wallet9.ConfigStore
import app.wallet9.SolanaToken
import cardanowallet.AdaFeeOption
import com.example.cardano.domain.entity.AdaWallet
import evm.EvmFeeData
import responses.BitcoinFee
import asset.AssetCategory
import asset.Network
import assets.Asset
import bch.BchGateway
import cardano.AdaGateway
import common.EventWrapper
import doge.DogeGateway
import evm.EvmGateway
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.asFlowable
import lc.BlockInfo
import tongateway.LitePalGateway
import tron.TronGateway
import wallet.Wallet
import xdc.TransactionDao
import java.math.BigDecimal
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

/** Stands in for the EVM gateway (every EVM chain); a dApp's transaction goes out through [sender]. */
class EvmStandIn(private val local: WalletCache, private val sender: app.evm.DappTransactionSender) : EvmGateway {
    override suspend fun getParentById(walletId: String): EventWrapper<Wallet> {
        val all = local.all()
        val token = all.firstOrNull { it.id == walletId } as? EvmErc20Token ?: return EventWrapper(null)
        return EventWrapper(all.firstOrNull { it.id == token.parentWalletId })
    }
    override suspend fun fetchActiveAddress(): String = local.address(Network.EVM)
    override fun observeAll(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, Network.ETH, Network.EVM)
    override fun observeActive(): Flow<List<Wallet>> = local.observe(AssetCategory.TOKEN, Network.ETH, Network.EVM)
    override suspend fun sendTransaction(transaction: String, chainId: Long): String = sender.send(transaction, chainId, local.all())
    override suspend fun getFeeData(wallet: Wallet, message: String?): EvmFeeData = throw nodeUnreachable(Network.EVM)
    override suspend fun findDefault(wallet: Wallet): Wallet {
        val parentId = (wallet as? EvmErc20Token)?.parentWalletId ?: return wallet
        return local.all().first { it.id == parentId }
    }
}

/** Stands in for the Tron gateway. */
class TronStandIn(private val local: WalletCache) : TronGateway {
    private val trx = Network.TRX
    override suspend fun process(wallet: Wallet) = throw nodeUnreachable(trx)
    override fun observeAll(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, trx)
    override fun observeActive(): Flow<List<Wallet>> = local.observe(AssetCategory.TOKEN, trx)
    override suspend fun tronAddress(): String = local.address(trx)
    override suspend fun fetchParent(): List<Wallet> = listOfNotNull(local.coinOf(trx).value)
    override suspend fun getReceiverFee(wallet: Wallet): BigDecimal = throw nodeUnreachable(trx)
    override suspend fun getFeeRate(): BigDecimal = throw nodeUnreachable(trx)
    override suspend fun getBaseFee(): BigDecimal = throw nodeUnreachable(trx)
    override suspend fun getEnergyFeeCoefficient(): BigDecimal = throw nodeUnreachable(trx)
    override suspend fun getAccountFee(): BigDecimal = throw nodeUnreachable(trx)
    override suspend fun getTokenFee(contractAddress: String): BigDecimal = throw nodeUnreachable(trx)
    override suspend fun broadcastTransaction(signedTransaction: String): String = throw nodeUnreachable(trx)
    override suspend fun postPublicKeys() = throw nodeUnreachable(trx)
    override suspend fun getFee(): Fee.Estimate = throw nodeUnreachable(trx)
    override suspend fun getBlockInfo(): BlockInfo = throw nodeUnreachable(trx)
    override suspend fun getChainParameters(): Map<String, Long> = throw nodeUnreachable(trx)
    override suspend fun syncTrc20Token(token: Trc20Token, syncTime: Long) = throw nodeUnreachable(trx)
}

/** Stands in for the Solana gateway. */
class SolanaStandIn(private val local: WalletCache) : ConfigStore {
    private val sol = Network.SOLANA
    override suspend fun process(wallet: Wallet) = throw nodeUnreachable(sol)
    override fun observeAll(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, sol)
    override fun observeActive(): Flow<List<Wallet>> = local.observe(AssetCategory.TOKEN, sol)
    override suspend fun getParentById(id: String?): EventWrapper<Wallet> =
        if (id == null) local.coinOf(sol) else EventWrapper(local.all().firstOrNull { it.id == id })
    override val solanaAddress: Single<String> get() = Single.fromCallable { local.address(sol) }
    override fun getDefault(): Single<BigInteger> = Single.error(nodeUnreachable(sol))
    override suspend fun getRentFee(): BigInteger = throw nodeUnreachable(sol)
    override fun sendRawTransaction(transaction: String, options: Any?): Single<String> = Single.error(nodeUnreachable(sol))
    override fun loadValid(address: String, assetId: String): Single<String> = Single.error(nodeUnreachable(sol))
    override suspend fun getSolanaChains(): List<String> = throw nodeUnreachable(sol)
    override suspend fun syncToken(token: SolanaToken): Map<String, SolanaToken> = throw nodeUnreachable(sol)
    override suspend fun syncTokens(tokens: List<SolanaToken>, options: Any?) = throw nodeUnreachable(sol)
}

/** Stands in for the XRP Ledger gateway. */
class RippleStandIn(private val local: WalletCache) : RippleGateway {
    private val xrp = Network.RIPPLE
    override suspend fun syncWallet(wallet: RippleWallet) = throw nodeUnreachable(xrp)
    override fun observeAll(): Flow<List<RippleWallet>> =
        local.observe(AssetCategory.WALLET, xrp).map { it.filterIsInstance<RippleWallet>() }
    override suspend fun fetchAddress(): String = local.address(xrp)
    override suspend fun getFee(): List<Fee> = throw nodeUnreachable(xrp)
    override suspend fun fetch(asset: Asset, wallet: Wallet): Wallet = throw nodeUnreachable(xrp)
    override suspend fun fetch(hash: String, ledger: Long?): Any = throw nodeUnreachable(xrp)
    override suspend fun postPublicKeys() = throw nodeUnreachable(xrp)
}

/** Stands in for the TON gateway. */
class TonStandIn(private val local: WalletCache) : LitePalGateway {
    private val ton = Network.TON
    override suspend fun process(wallet: Wallet) = throw nodeUnreachable(ton)
    override suspend fun getParentById(id: String?): EventWrapper<Wallet> =
        if (id == null) local.coinOf(ton) else EventWrapper(local.all().firstOrNull { it.id == id })
    override val wallet: Single<String> get() = Single.fromCallable { local.address(ton) }
    override fun observeAll(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, ton)
    override fun observeActive(): Flow<List<Wallet>> = local.observe(AssetCategory.TOKEN, ton)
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
