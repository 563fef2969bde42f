package app.wallet.domain

import addresses.AddressType
import app.btc.model.BtcWalletData
import app.bip32.HdKey
import app.address.ChainAddressDeriver
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.ltc.LtcWallet
import litecoin.LtcTransactionBroadcaster
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import app.db.AssetEntity
import app.db.toEntity
import asset.AssetCategory
import asset.Network
import assets.Asset
import credentials.AssetDao
import credentials.CredentialDao
import entities.Credential
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import app.common.Optional
import app.support.AddressCodec
import app.solana.SolanaWallet
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import app.wallet9.SolanaToken
import app.wallet7.RippleWallet
import base58check.Base58CheckAddress
import org.web3j.crypto.Hash
import we.WalletManager
import org.web3j.utils.Numeric
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxMaybe
import org.web3j.crypto.Bip32ECKeyPair
import org.web3j.crypto.Keys
import wallet.Wallet
import wallet.repository.WalletEntityDao
import java.math.BigInteger

/**
 * Adds the user's wallets to the stored ones and builds the queries of their transactions. A new
 * wallet of an asset is made by the creation step of its chain (addWalletStep2, 3, 4, 6, 7, 8, 9, 13; a
 * TRC-20 or SPL token's under its coin's wallet), its address derived from the seed of the credential it
 * belongs to; its asset is stored in the assets table.
 */
class WalletController(
    private val walletDao: WalletEntityDao,
    private val credentialDao: CredentialDao,
    private val assetDao: AssetDao
) {

    /** Stores [wallet] among the user's wallets. */
    fun create(wallet: Wallet): Completable = walletDao.insert(wallet)

    /** Forgets every stored wallet (logout). */
    fun clear(): Completable = walletDao.clear()

    /** The stored wallet of the asset [assetId], and the wallet again each time it is stored anew. */
    fun observeWallet(assetId: String): Flowable<Wallet> =
        walletDao.observeAll().map { it.wallet }.filter { it.assetId == assetId }

    /** The wallet as stored now (read again by its asset); none when it is no longer stored. */
    fun refreshWallet(wallet: Wallet): Maybe<Optional<Wallet>> =
        rxMaybe { stored().firstOrNull { it.assetId == wallet.assetId }?.let { Optional(it) } }

    /**
     * The wallet of [asset] under the credential [credentialId] (the first stored one when null): the
     * stored one, or one made by its chain's creation step and stored. Fails for a chain no step makes.
     */
    suspend fun add(asset: Asset, credentialId: Int? = null): Wallet {
        val credential = credentialOf(credentialId)
        stored().firstOrNull { it.assetId == asset.id && credentialIdOf(it).let { id -> id == null || id == credential.idCredential } }
            ?.let { return it }
        val evm = asset.blockchain == Network.ETH || asset.blockchain == Network.EVM
        return when {
            asset.blockchain == Network.BTC -> addWalletStep4(asset, credential.idCredential)
            asset.blockchain == Network.BTC_SEGWIT -> addWalletStep2(asset, credential.idCredential)
            asset.blockchain == Network.LTC_SEGWIT -> addWalletStep6(asset, credential.idCredential)
            evm && asset.category == AssetCategory.WALLET -> addWalletStep3(asset, credential.idCredential)
            evm && asset.category == AssetCategory.TOKEN -> addWalletStep13(asset, credential.idCredential)
            asset.blockchain == Network.TRX && asset.category == AssetCategory.WALLET -> addWalletStep7(asset, credential.idCredential)
            asset.blockchain == Network.TRX && asset.category == AssetCategory.TOKEN -> tronGateway.token(asset, credential.idCredential)
            asset.blockchain == Network.SOLANA && asset.category == AssetCategory.WALLET -> addWalletStep8(asset, credential.idCredential)
            asset.blockchain == Network.SOLANA && asset.category == AssetCategory.TOKEN -> configStore.token(asset)
            asset.blockchain == Network.RIPPLE && asset.category == AssetCategory.WALLET -> addWalletStep9(asset, credential.idCredential)
            else -> throw UnsupportedOperationException("No wallet of ${asset.name} can be made on this device")
        }.also { saveAsset(asset, credential.idCredential, it) }
    }

    /**
     * Stores the row of [asset], whose wallet [wallet] was just made, in the assets table for the
     * credential [credentialId], after the rows stored; a row of the asset already stored stays.
     */
    private suspend fun saveAsset(asset: Asset, credentialId: Int, wallet: Wallet) {
        val chainId = when (wallet) {
            is EvmBlockRecord -> wallet.chainId
            is EvmErc20Token -> wallet.chainId
            else -> null
        }
        assetDao.insert(asset.toEntity(credentialId, assetDao.assets.await().size, chainId)).await()
    }

    /**
     * Keeps the rows of [assets] (the app's server's list) in the assets table for the credential [credentialId], the
     * tokens one can add among them; a row of an asset already stored stays.
     */
    suspend fun keep(assets: List<AssetEntity>, credentialId: Int) =
        assets.forEach { assetDao.insert(it.copy(idCredential = credentialId)).await() }

    /** Makes a credential's segwit Bitcoin wallet (BIP-84). */
    val p2wpkhAddressService = AddressService()

    /** Makes a credential's legacy Bitcoin wallet (BIP-44). */
    val p2pkhAddressService = AddressService()

    /** Makes a credential's Litecoin wallet. */
    val tokenAddressService = LitecoinAddressService()

    /** Makes a credential's coin wallet of an EVM chain (BIP-44 m/44'/60'/0'/0/0, one address for every chain). */
    val marketAddressService = MarketAddressService()

    /** Makes a credential's token wallets on the EVM chain of their coin wallet. */
    val erc20SyncGateway = Erc20SyncGateway()

    /** Makes a credential's Tron wallet (m/44'/195'/0'/0/0). */
    val tronGateway = TronAccountService()

    /** Makes the Solana wallet (SLIP-10 m/44'/501'/0'/0'). */
    val configStore = SolanaAccountService()

    /** Makes the XRP wallet (m/44'/144'/0'/0/0). */
    val rippleGateway = RippleAccountService()

    inner class AddressService {
        /** The Bitcoin wallet of [asset] for the credential [credentialId], receiving on its first [type] address. */
        suspend fun fetch(asset: Asset, credentialId: Int, type: AddressType): Wallet {
            val credential = credentialOf(credentialId)
            val wallet = BitcoinWallet(
                credentialId, type, asset.decimals, asset.name, asset.shortName, BigInteger.ZERO, BigInteger.ZERO, 0, 0L, 0, 0, "",
                credential.userId + ":" + type.code, asset.id, lightIconUrl = asset.iconUrl, darkIconUrl = asset.fallbackIconUrl
            ).apply { address = bitcoinAddress(credential.seed.target, type) }
            return stored(wallet)
        }
    }

    inner class LitecoinAddressService {
        /** The Litecoin wallet of [asset] for the credential [credentialId], receiving on its first [type] (segwit) address. */
        suspend fun fetch(asset: Asset, credentialId: Int, type: AddressType): Wallet {
            require(type.isSegwit()) { "Only segwit Litecoin wallets are made on this device" }
            val credential = credentialOf(credentialId)
            val wallet = LtcWallet(
                credentialId, type, asset.decimals, asset.name, asset.shortName, BigInteger.ZERO, BigInteger.ZERO, 0, 0L, 0, 0, "",
                credential.userId + ":" + asset.id, asset.id, lightIconUrl = asset.iconUrl, darkIconUrl = asset.fallbackIconUrl
            ).apply { address = LtcTransactionBroadcaster.receivingAddress(credential.seed.target) }
            return stored(wallet)
        }
    }

    inner class MarketAddressService {
        /** The coin wallet of [asset] on the EVM chain [chainId] for the credential [credentialId]. */
        suspend fun fetch(asset: Asset, credentialId: Int, chainId: Long): Wallet {
            val credential = credentialOf(credentialId)
            val wallet = EvmBlockRecord(
                credentialId.toLong(), evmAddressOf(credential.seed.target), BigInteger.ZERO, asset.decimals, "0", asset.name,
                asset.shortName, "", 0, 0L, credential.userId + ":" + asset.id, asset.id, chainId, asset.chain, asset.shortName,
                lightIconUrl = asset.iconUrl, darkIconUrl = asset.fallbackIconUrl
            )
            return stored(wallet)
        }
    }

    inner class Erc20SyncGateway {
        /**
         * The token wallets of each (token asset, credential id): each under the stored coin wallet of
         * the token's parent asset, receiving on its address; fails when that coin wallet is not stored.
         */
        suspend fun syncAll(tokens: List<Pair<Asset, Int>>): List<Wallet> = tokens.map { (asset, credentialId) ->
            val credential = credentialOf(credentialId)
            val parent = stored().filterIsInstance<EvmBlockRecord>()
                .firstOrNull { it.assetId == asset.parentId && it.recordId == credentialId.toLong() }
                ?: throw NoSuchElementException("No wallet of ${asset.parentId} is stored to hold ${asset.id}")
            val token = EvmErc20Token(
                credentialId.toLong(), asset.address.orEmpty(), BigInteger.ZERO, asset.decimals, asset.name, asset.shortName, 0, "",
                0L, asset.iconUrl, asset.fallbackIconUrl, asset.id, credential.userId + ":" + asset.id, parent.chainId, parent.walletId
            ).apply { address = parent.address }
            stored(token)
        }
    }

    inner class TronAccountService {
        /** The Tron wallet of [asset] for the credential [credentialId]. */
        suspend fun sync(asset: Asset, credentialId: Int): Wallet {
            val credential = credentialOf(credentialId)
            val wallet = Account(
                credentialId, BigInteger.ZERO, BigInteger.ZERO, 0, asset.id, 0L, credential.userId + ":" + asset.id, BigInteger.ZERO,
                BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, BigInteger.ZERO, asset.name, asset.shortName,
                asset.decimals, lightIconUrl = asset.iconUrl, darkIconUrl = asset.fallbackIconUrl
            ).apply { address = tronAddress(credential.seed.target) }
            return stored(wallet)
        }

        /** The TRC-20 token wallet of [asset] under the credential [credentialId]'s stored Tron wallet (the token's parent asset's). */
        suspend fun token(asset: Asset, credentialId: Int): Wallet {
            val credential = credentialOf(credentialId)
            val parent = stored().filterIsInstance<Account>().firstOrNull { it.assetId == asset.parentId && it.credentialId == credentialId }
                ?: throw NoSuchElementException("No wallet of ${asset.parentId} is stored to hold ${asset.id}")
            val token = Trc20Token(
                credentialId, "", 0, BigInteger.ZERO, 0L, credential.userId + ":" + asset.id, parent.walletId, asset.address.orEmpty(),
                asset.id, asset.name, asset.shortName, asset.decimals, asset.iconUrl, asset.fallbackIconUrl
            ).apply { address = parent.address }
            return stored(token)
        }
    }

    inner class SolanaAccountService {
        /** The Solana wallet of [asset] for the credential [credentialId]. */
        suspend fun fetch(asset: Asset, credentialId: Int): Wallet {
            val key = WalletManager.solanaKey(credentialOf(credentialId).seed.target)
            val wallet = SolanaWallet(asset.name, asset.shortName, asset.decimals, asset.id, asset.iconUrl, asset.fallbackIconUrl)
                .apply { address = AddressCodec.encode(key.publicKey.encoded) }
            return stored(wallet)
        }

        /** The SPL token wallet of [asset] under the stored Solana wallet of its parent asset, receiving on its address. */
        suspend fun token(asset: Asset): Wallet {
            val parent = stored().filterIsInstance<SolanaWallet>().firstOrNull { it.assetId == asset.parentId }
                ?: throw NoSuchElementException("No wallet of ${asset.parentId} is stored to hold ${asset.id}")
            val token = SolanaToken(
                name = asset.name, shortName = asset.shortName, assetId = asset.id, decimals = asset.decimals, sorting = 0,
                lightIconUrl = asset.iconUrl, darkIconUrl = asset.fallbackIconUrl, additionalIcons = null, assetAppearance = null,
                parentWalletId = parent.id, contractAddress = asset.address.orEmpty()
            ).apply { address = parent.address }
            return stored(token)
        }
    }

    inner class RippleAccountService {
        /** The XRP wallet of [asset] for the credential [credentialId]: its account id in base58 with the XRP alphabet. */
        suspend fun fetch(asset: Asset, credentialId: Int): Wallet {
            val wallet = RippleWallet.Factory.create(0, asset).apply { address = rippleAddress(credentialOf(credentialId).seed.target) }
            return stored(wallet)
        }
    }

    private suspend fun stored(wallet: Wallet): Wallet {
        walletDao.insert(wallet).await()
        return wallet
    }

    private suspend fun stored(): List<Wallet> = walletDao.all()

    private suspend fun credentialOf(id: Int?): Credential {
        val all = credentialDao.getAllCredentials().firstOrError().await()
        return (if (id == null) all.firstOrNull() else all.firstOrNull { it.idCredential == id })
            ?: throw NoSuchElementException("No wallet credential is stored")
    }

    private fun credentialIdOf(wallet: Wallet): Int? = when (wallet) {
        is BitcoinWallet -> wallet.credentialId
        is EvmBlockRecord -> wallet.recordId.toInt()
        is EvmErc20Token -> wallet.credentialId.toInt()
        is Account -> wallet.credentialId
        is LtcWallet -> wallet.credentialId
        else -> null
    }

    private fun evmAddressOf(seed: ByteArray): String =
        Keys.toChecksumAddress(Keys.getAddress(Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed), pathOf(60)).publicKey))

    companion object {
        /**
         * The first receiving address of the Bitcoin wallet of [seed] of address type [type]: m/purpose'/0'/0'/0/0, the
         * purpose 84 (BIP-84) for segwit, 49 for P2SH-wrapped segwit and 44 for legacy (P2PKH) addresses.
         */
        fun bitcoinAddress(seed: ByteArray, type: AddressType): String =
            ChainAddressDeriver.derive(HdKey.deriveChild(BtcWalletData.of(seed, type).account, 0), type, 0)

        /** The address of the Tron wallet of [seed] (m/44'/195'/0'/0/0). */
        fun tronAddress(seed: ByteArray): String {
            val key = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed), pathOf(195))
            return AddressCodec.encode(0x41, Numeric.hexStringToByteArray(Keys.getAddress(key.publicKey)))
        }

        /** The account id of the XRP wallet of [seed] (m/44'/144'/0'/0/0), in base58 with the XRP alphabet. */
        fun rippleAddress(seed: ByteArray): String {
            val key = Bip32ECKeyPair.deriveKeyPair(Bip32ECKeyPair.generateKeyPair(seed), pathOf(144))
            return Base58CheckAddress(Hash.sha256hash160(key.publicKeyPoint.getEncoded(true)), 0).toString()
        }

        /** The BIP-44 path of the first receiving address of [coinType]: m/44'/coinType'/0'/0/0. */
        private fun pathOf(coinType: Int) =
            intArrayOf(44 or Bip32ECKeyPair.HARDENED_BIT, coinType or Bip32ECKeyPair.HARDENED_BIT, Bip32ECKeyPair.HARDENED_BIT, 0, 0)
    }

    /** Builds a [TransactionQuery]: the assets to take and which kinds of entries. */
    inner class Builder {
        val wallets: MutableList<Asset> = mutableListOf()
        var takeIncoming: Boolean = false
        var takeOutgoing: Boolean = false
        var takeFees: Boolean = false

        fun build(): TransactionQuery =
            TransactionQuery(wallets.map { it.id }, takeIncoming, takeOutgoing, takeFees)
    }

    /** Which transactions to take: those of the assets [assetIds], of the kinds switched on. */
    data class TransactionQuery(
        val assetIds: List<String>,
        val incoming: Boolean,
        val outgoing: Boolean,
        val fees: Boolean
    )
}
