package app.send

import app.btc.keys.TxCacheEntry
import app.btc.model.BtcWalletData
import app.btc.transfer.ModernBtcHolder
import app.btc.transfer.UtxoExtractor
import app.btc.wallet.ProviderOutputs
import app.wallet.bitcoin.BitcoinWallet
import bitcoin.BitcoinApi
import datasource.SessionCodec
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.rx3.await
import requests.AllRequest
import wallet.repository.WalletEntityDao
import wallet.setup.CredentialStore
import java.math.BigInteger

/**
 * Syncs a Bitcoin wallet with the server's BTC proxy: the unspent outputs of its account's first
 * receiving and change addresses of its address type (those a send spends, e.g. m/84'/0'/0'/0/0 and /1/0
 * for segwit, m/44'/0'/0'/0/0 and /1/0 for legacy) are listed, and their sum is stored as the wallet's
 * balance, with the time of the sync.
 */
class SyncBtcWalletUseCase(
    private val api: BitcoinApi,
    private val credentials: CredentialStore,
    val sessionCodec: SessionCodec,
    private val wallets: WalletEntityDao
) {

    suspend operator fun invoke(wallet: BitcoinWallet) {
        val seed = credentials.credentials().await().first { it.idCredential == wallet.credentialId }.seed.target
        val account = BtcWalletData.of(seed, wallet.addressType)
        val keys = HashMap<String, TxCacheEntry>()
        coroutineScope { UtxoExtractor(ModernBtcHolder(sessionCodec), account, ProviderOutputs(emptyList(), emptyList()), keys)(this) }
        val unspent = api.getAll(AllRequest(keys.keys.toList())).await().utxos
        wallets.insert(synced(wallet, unspent.fold(BigInteger.ZERO) { sum, it -> sum + BigInteger.valueOf(it.value) })).await()
    }

    /** [wallet] as it stands after a sync that found [balance] satoshi. */
    private fun synced(wallet: BitcoinWallet, balance: BigInteger) = BitcoinWallet(
        wallet.credentialId, wallet.addressType, wallet.decimals, wallet.name, wallet.shortName, wallet.blockHeight,
        balance, wallet.sorting, System.currentTimeMillis(), wallet.inIndex, wallet.outIndex, wallet.description,
        wallet.walletId, wallet.assetId, wallet.fiatName, wallet.fiatSymbol, wallet.fiatPrice, wallet.growth,
        wallet.lightIconUrl, wallet.darkIconUrl, wallet.additionalIcons, wallet.assetAppearance
    ).also {
        it.address = wallet.address
        it.addressIndex = wallet.addressIndex
    }
}
