package gateway

import app.alerts.Fee
import app.units.FeeUnit
import app.wallet7.RippleGateway
import app.wallet7.RippleWallet
import app.wallet.dao.TokenTransactionInsertAdapter
import app.wallets.WalletCache
import app.xrp.api.XrpProxyApi
import asset.AssetCategory
import asset.Network
import assets.Asset
import chains.nodeUnreachable
import credentials.CredentialDao
import io.noone.androidwallet.data.database.AppDatabase_Impl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import ripple.RippleTransaction
import ripple.RippleTypeAdapter
import status.TransactionStatus
import wallet.Wallet
import wallet.repository.WalletEntityDao
import java.math.BigInteger

/**
 * The XRP Ledger gateway whose wallet sync goes through the server's XRP proxy ([api]): the XRP
 * wallet's account balance, stored in [wallets] with the time of the sync, and its account's
 * payments, stored in the ripple_transactions table of [database] under the current credential of
 * [credentials]; and the network's fee (its base and priority fees in drops). The stored XRP wallets and the
 * wallet's address are read from [local]; the other ledger calls have no proxy path and fail as unreachable.
 */
class RippleWalletGateway(
    private val api: XrpProxyApi,
    private val local: WalletCache,
    private val wallets: WalletEntityDao,
    private val database: AppDatabase_Impl,
    private val credentials: CredentialDao
) : RippleGateway {

    private val xrp = Network.RIPPLE

    private val payments = TokenTransactionInsertAdapter(RippleTypeAdapter(), database, 1)

    override suspend fun syncWallet(wallet: RippleWallet) {
        // An account no payment has funded yet is not on the ledger (the proxy answers 404): it holds nothing.
        val balance = try { BigInteger(api.getAccount(wallet.address).balance) } catch (e: app.errors2.NotFoundException) { BigInteger.ZERO }
        wallets.insert(synced(wallet, balance)).await()
        saveTransactions(wallet)
    }

    /**
     * Stores the payments of [wallet]'s account on the newest page the proxy answers (the stored
     * older ones stay): a payment to its address as received, any other as sent; each in a validated
     * ledger, its date moved from the XRP Ledger's epoch (2000-01-01) to the Unix one.
     */
    private suspend fun saveTransactions(wallet: RippleWallet) {
        val credential = credentials.getIdCredential()
        val rows = api.getTransactions(wallet.address, null).transactions.filter { it.get("TransactionType")?.asString == "Payment" }.map {
            fun text(name: String) = it.get(name)?.asString.orEmpty()
            val type = if (text("Destination") == wallet.address) TransactionStatus.RECEIVE else TransactionStatus.SEND
            RippleTransaction(
                credential, text("hash"), it.get("date").asLong + RIPPLE_EPOCH, text("Account"), text("Destination"),
                text("TransactionType"), type.code, it.has("ledger_index"), BigInteger(text("Amount")), BigInteger(text("Fee")),
                wallet.id, wallet.assetId, it.get("DestinationTag")?.asLong
            )
        }
        withContext(Dispatchers.IO) { database.runInTransaction { payments.insert(rows) } }
    }

    override fun observeAll(): Flow<List<RippleWallet>> =
        local.observe(AssetCategory.WALLET, xrp).map { it.filterIsInstance<RippleWallet>() }

    override suspend fun fetchAddress(): String = local.address(xrp)

    override suspend fun fetch(asset: Asset, wallet: Wallet): Wallet = throw nodeUnreachable(xrp)

    override suspend fun fetch(hash: String, ledger: Long?): Any = throw nodeUnreachable(xrp)

    override suspend fun postPublicKeys() = throw nodeUnreachable(xrp)

    override suspend fun getFee(): List<Fee> = api.getFees().let { listOf(Fee.RippleFee(it.baseFee, it.priorityFee, FeeUnit.REGULAR)) }

    /** [wallet] as it stands after a sync that found [balance] drops. */
    private fun synced(wallet: RippleWallet, balance: BigInteger) = RippleWallet(
        balance, wallet.name, wallet.shortName, wallet.fiatName, wallet.fiatSymbol, wallet.fiatPrice,
        wallet.growth, wallet.decimals, wallet.sorting, System.currentTimeMillis(), wallet.lightIconUrl,
        wallet.darkIconUrl, wallet.assetId, wallet.additionalIcons, wallet.assetAppearance
    ).also {
        it.address = wallet.address
        it.description = wallet.description
    }

    private companion object {
        /** The XRP Ledger's epoch, 2000-01-01, in Unix seconds. */
        const val RIPPLE_EPOCH = 946_684_800L
    }
}
