package gateway

import app.wallet.ltc.LtcWallet
import app.wallets.WalletCache
import asset.AssetCategory
import asset.Network
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx3.await
import litecoin.LtcGateway
import requests.AllRequest
import responses.BitcoinFee
import wallet.Wallet
import welderia.WeldeRiaApi
import java.math.BigInteger

/**
 * The Litecoin gateway on the server's LTC proxy ([api]): the fee rates, and the LTC wallet's sync (the unspent
 * outputs of its address, their sum stored in [local] as its balance with the time of the sync). The stored
 * Litecoin wallets and the receiving address come from [local].
 */
class LtcWalletGateway(private val local: WalletCache, private val api: WeldeRiaApi) : LtcGateway {
    override suspend fun fetchAddress(wallet: Wallet): String = local.address(Network.LTC_SEGWIT)
    override fun observeAll(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, Network.LTC_SEGWIT)
    override fun getFees(): Single<List<BitcoinFee>> = api.getFees()

    override suspend fun process(wallet: LtcWallet) {
        val unspent = api.getAll(AllRequest(listOf(wallet.address))).await().utxos
        local.insert(synced(wallet, unspent.fold(BigInteger.ZERO) { sum, it -> sum + BigInteger.valueOf(it.value) })).await()
    }

    /** [wallet] as it stands after a sync that found [balance] litoshi. */
    private fun synced(wallet: LtcWallet, balance: BigInteger) = LtcWallet(
        wallet.credentialId, wallet.addressType, wallet.decimals, wallet.name, wallet.shortName, wallet.blockHeight,
        balance, wallet.sorting, System.currentTimeMillis(), wallet.inIndex, wallet.outIndex, wallet.description,
        wallet.walletId, wallet.assetId, wallet.fiatName, wallet.fiatSymbol, wallet.fiatPrice, wallet.growth,
        wallet.lightIconUrl, wallet.darkIconUrl, wallet.additionalIcons, wallet.assetAppearance
    ).also { it.address = wallet.address }
}
