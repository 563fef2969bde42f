package io.noone.androidwallet.data.database

import androidx.room.RoomDatabase
import app.database.dao.NftDao
import app.database.dao.TokenTransactionSource
import app.database.dao.TransactionDao
import app.database.dao.WalletDao
import app.database.dao.WalletFlowSource
import app.wallet.dao.AssetDaoBase
import app.wallet.dao.DefiExchangeTransactionDao
import app.wallet.dao.EvmTransactionDao
import app.wallet.dao.EvmWalletDao
import app.wallet.dao.InternalTransactionDao
import app.wallet.dao.TokenTransactionDao
import credentials.AssetDao
import credentials.CoinUsdRateDao
import credentials.CredentialDao
import credentials.FiatCurrencyDaoImpl
import data.solana.dao.SolanaTransactionDao
import data.solana.dao.TokenTransactionDao as SolanaTokenTransactionDao

/**
 * The app's Room database (version [VERSION]): credentials, wallets and their chain tables,
 * assets, prices and transactions. Its secrets go through [keystoreGateway].
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun contractlessTokenDao(): CredentialDao

    abstract fun assetDao(): AssetDao

    abstract fun cardanoCoinExchangeRateDao(): CoinUsdRateDao

    abstract fun transactionDao(): TransactionDao

    abstract fun internalTransactionDao(): InternalTransactionDao

    abstract fun walletDataDao(): EvmWalletDao

    abstract fun transactionAssetDao(): TokenTransactionSource

    abstract fun walletFlowSource(): WalletFlowSource

    abstract fun walletDao(): WalletDao

    /** The credentials DAO under the name the DI providers use; the same instance as [contractlessTokenDao]. */
    abstract fun credentialsDao(): CredentialDao

    abstract fun evmTransactionDao(): EvmTransactionDao

    abstract fun tokenTransactionDao(): TokenTransactionDao

    abstract fun defiExchangeTransactionDao(): DefiExchangeTransactionDao

    abstract fun nftDao(): NftDao

    /** The assets joined with their appearance (asset_appearance). */
    abstract fun evmAssetDao(): AssetDaoBase

    abstract fun solanaTransactionDao(): SolanaTransactionDao

    abstract fun solanaTokenTransactionDao(): SolanaTokenTransactionDao

    abstract fun fiatCurrencyDao(): FiatCurrencyDaoImpl

    companion object {
        const val NAME = "wallet.db"
        const val VERSION = 7

        /** Encrypts and decrypts the database's secrets; set before the database is opened. */
        @JvmStatic
        lateinit var keystoreGateway: KeystoreGateway
    }
}
