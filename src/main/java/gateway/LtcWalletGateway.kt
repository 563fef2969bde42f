package gateway

import addresses.AddressType
import app.evm.model.SendResult
import app.features.UtxoQuery
import app.send2.SendRequest
import app.state.SendState
import app.wallet.evm.EvmWalletService
import app.wallet.ltc.LtcWallet
import app.wallet.utxo.UtxoEntry
import app.wallets.WalletCache
import asset.AssetCategory
import asset.Network
import evm.EvmFeeData
import fees.FeeParams
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.await
import litecoin.LtcTransactionBroadcaster
import org.web3j.abi.datatypes.Address
import requests.AllRequest
import responses.BitcoinFee
import wallet.Wallet
import wallet.setup.CredentialStore
import welderia.WeldeRiaApi
import java.math.BigInteger

/**
 * The Litecoin gateway on the server's LTC proxy ([api]): the fee rates, and the LTC wallet's sync (the unspent
 * outputs of the addresses its send spends, the account's first receiving and change addresses of the phrase in
 * [credentials], their sum stored in [local] as its balance with the time of the sync). The stored
 * Litecoin wallets and the receiving address come from [local]. The EVM members of its type no caller calls on the
 * Litecoin gateway are not served.
 */
class LtcWalletGateway(
    private val local: WalletCache,
    private val api: WeldeRiaApi,
    private val credentials: CredentialStore
) : EvmWalletService {
    override suspend fun fetchAddress(wallet: Wallet): String = local.address(Network.LTC_SEGWIT)
    override fun observeAll(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, Network.LTC_SEGWIT)
    override fun getFees(): Single<List<BitcoinFee>> = api.getFees()

    override suspend fun process(wallet: LtcWallet) {
        val seed = credentials.credentials().await().first { it.idCredential == wallet.credentialId }.seed.target
        val unspent = api.getAll(AllRequest(LtcTransactionBroadcaster.keysOf(seed).keys.toList())).await().utxos
        local.insert(synced(wallet, unspent.fold(BigInteger.ZERO) { sum, it -> sum + BigInteger.valueOf(it.value) })).await()
    }

    /** [wallet] as it stands after a sync that found [balance] litoshi. */
    private fun synced(wallet: LtcWallet, balance: BigInteger) = LtcWallet(
        wallet.credentialId, wallet.addressType, wallet.decimals, wallet.name, wallet.shortName, wallet.blockHeight,
        balance, wallet.sorting, System.currentTimeMillis(), wallet.inIndex, wallet.outIndex, wallet.description,
        wallet.walletId, wallet.assetId, wallet.fiatName, wallet.fiatSymbol, wallet.fiatPrice, wallet.growth,
        wallet.lightIconUrl, wallet.darkIconUrl, wallet.additionalIcons, wallet.assetAppearance
    ).also { it.address = wallet.address }

    private fun unsupported(): Nothing = throw UnsupportedOperationException("The Litecoin gateway does not serve this")

    override fun estimateFee(str: String, feeParams: FeeParams): Any = unsupported()
    override suspend fun getBalance(evmAddress: Address): Any = unsupported()
    override suspend fun loadAssets(): Any = unsupported()
    override fun sendTransaction(evmAddress: Address, sendRequest: SendRequest): Any = unsupported()
    override suspend fun estimateGas(bigInteger: BigInteger, bigInteger2: BigInteger, addressType: AddressType): Any = unsupported()
    override suspend fun getNonce(evmAddress: Address): Any = unsupported()
    override fun prepareSend(str: String, evmAddress: Address, sendState: SendState): Any = unsupported()
    override suspend fun getGasPrice(): Any = unsupported()
    override fun observeNetwork(): Observable<*> = unsupported()
    override suspend fun broadcastTransaction(str: String): SendResult.Success = unsupported()
    override fun observeErrors(): Single<*> = unsupported()
    override fun observeTransactions(arrayList: ArrayList<*>): Observable<*> = unsupported()
    override fun fetchUtxos(i: Int, j: Int, addressType: AddressType, utxoQuery: UtxoQuery): Any = unsupported()
    override fun cacheUtxos(list: List<UtxoEntry>, addressType: AddressType): Unit = unsupported()
    override fun buildTransaction(evmAddress: Address, feeOptions: EvmFeeData): Any = unsupported()
    override suspend fun getFeeRates(): Any = unsupported()
}
