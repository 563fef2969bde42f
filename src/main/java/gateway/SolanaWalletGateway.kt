package gateway

import app.api.solana.SolanaApi
import app.solana.SolanaWallet
import app.wallet9.SolanaToken
import app.wallet9.ConfigStore
import app.wallets.WalletCache
import asset.AssetCategory
import asset.Network
import chains.nodeUnreachable
import common.EventWrapper
import credentials.CredentialDao
import data.solana.dao.SolanaTransaction
import data.solana.dao.SolanaTransactionDao
import data.solana.dao.TokenTransaction
import data.solana.dao.TokenTransactionDao
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import app.xrp.api.request.PushTxRequest
import status.TransactionStatus
import wallet.Wallet
import wallet.repository.WalletEntityDao
import java.math.BigInteger

/**
 * The Solana gateway whose node calls go through the server's Solana proxy ([api]): a signed
 * transaction is pushed there, and the SOL wallet is synced from there (its account's balance,
 * stored in [wallets] with the time of the sync, and its account's SOL transfers, stored in
 * [transactions] under the current credential of [credentials]), and so are its tokens (the balances of the SOL
 * account's token accounts, one proxy call for the account, and each token account's transfers, stored in
 * [tokenTransactions]), and the fee a signature costs and the rent of a token account come
 * from there. The stored Solana wallets and the wallet's address are read from [local]; the other node
 * calls (an address's check, WalletConnect's chains) have no proxy path and fail as unreachable.
 */
class SolanaWalletGateway(
    private val api: SolanaApi,
    private val local: WalletCache,
    private val wallets: WalletEntityDao,
    private val transactions: SolanaTransactionDao,
    private val credentials: CredentialDao,
    private val tokenTransactions: TokenTransactionDao
) : ConfigStore {

    private val sol = Network.SOLANA

    override fun observeAll(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, sol)

    override fun observeActive(): Flow<List<Wallet>> = local.observe(AssetCategory.TOKEN, sol)

    override suspend fun getParentById(id: String?): EventWrapper<Wallet> =
        if (id == null) local.coinOf(sol) else EventWrapper(local.all().firstOrNull { it.id == id })

    override val solanaAddress: Single<String> get() = Single.fromCallable { local.address(sol) }

    /** The rent-exempt balance of the token account a token send may create for its recipient. */
    override suspend fun getRentFee(): BigInteger = api.getMinimumBalanceForRentExemption(TOKEN_ACCOUNT_SIZE).lamports

    override fun loadValid(address: String, assetId: String): Single<String> = Single.error(nodeUnreachable(sol))

    override suspend fun getSolanaChains(): List<String> = throw nodeUnreachable(sol)

    override fun getDefault(): Single<BigInteger> = api.getFees().map { it.lamportsPerSignature }

    override fun sendRawTransaction(transaction: String, options: Any?): Single<String> =
        rxSingle { api.pushTransaction(PushTxRequest(transaction)).hash }

    override suspend fun process(wallet: Wallet) {
        if (wallet is SolanaToken) return syncTokens(listOf(wallet), null)
        if (wallet !is SolanaWallet) throw nodeUnreachable(sol)
        wallets.insert(synced(wallet, api.getAccount(wallet.address).balance)).await()
        saveTransactions(wallet)
    }

    /**
     * Stores the SOL transfers of [wallet]'s account on the newest page the proxy answers (the stored
     * older ones stay): a transfer paid to its address as received, any other as sent.
     */
    private suspend fun saveTransactions(wallet: SolanaWallet) {
        val credential = credentials.getIdCredential()
        val rows = api.getTransactions(wallet.address, "").transactions.orEmpty()
            .filter { it.asset == null || it.asset == SOL }
            .mapTo(ArrayList()) {
                val type = if (it.to == wallet.address) TransactionStatus.RECEIVE else TransactionStatus.SEND
                SolanaTransaction(
                    credential, it.signature, it.amount, it.blockTime, it.from.orEmpty(), it.to.orEmpty(),
                    it.fee ?: BigInteger.ZERO, BigInteger.ONE, type.code, 0L, wallet.id
                )
            }
        withContext(Dispatchers.IO) { transactions.replaceAll(rows) }
    }

    override suspend fun syncToken(token: SolanaToken): Map<String, SolanaToken> = synced(listOf(token))

    override suspend fun syncTokens(tokens: List<SolanaToken>, options: Any?) {
        synced(tokens)
    }

    /**
     * Syncs [tokens] from the token accounts the proxy answers for the SOL account that holds them
     * (one call an account): the account of a token's mint gives its balance (in whole tokens, so
     * shifted by the mint's decimals) and its transfers; a token with no account holds none. Gives the
     * synced tokens by mint.
     */
    private suspend fun synced(tokens: List<SolanaToken>): Map<String, SolanaToken> =
        tokens.groupBy { it.parentWalletId }.flatMap { (parentId, held) ->
            val owner = getParentById(parentId).value ?: getParentById(null).value
                ?: throw IllegalStateException("No SOL wallet holds ${held.first().shortName}")
            val accounts = api.getTokens(owner.address).entries.associate { (mint, account) -> (account.mint ?: mint) to account }
            held.map { token ->
                val account = accounts[token.contractAddress]
                val balance = account?.balance?.movePointRight(account.tokenData?.decimals ?: token.decimals)
                    ?.toBigInteger() ?: BigInteger.ZERO
                val synced = synced(token, balance)
                wallets.insert(synced).await()
                account?.associatedTokenAccount?.let { saveTransactions(token, it, owner) }
                token.contractAddress to synced
            }
        }.toMap()

    /**
     * Stores the transfers of [token] on the newest page the proxy answers for its token account [account]
     * (amounts in the token's smallest units): one paid to its SOL wallet [owner]'s address as received, any other as sent.
     */
    private suspend fun saveTransactions(token: SolanaToken, account: String, owner: Wallet) {
        val credential = credentials.getIdCredential()
        val rows = api.getTransactions(account, "").transactions.orEmpty().filter { it.asset != SOL }.map {
            val type = if (it.to == owner.address) TransactionStatus.RECEIVE else TransactionStatus.SEND
            TokenTransaction(
                credential, token.contractAddress, it.amount, it.blockTime, it.from.orEmpty(), it.to.orEmpty(), it.signature,
                it.fee ?: BigInteger.ZERO, BigInteger.ONE, type.code, token.id, token.assetId, owner.assetId
            )
        }
        withContext(Dispatchers.IO) { tokenTransactions.insertAll(rows) }
    }

    /** [token] as it stands after a sync that found [balance] (in its smallest units). */
    private fun synced(token: SolanaToken, balance: BigInteger) = SolanaToken(
        token.name, token.shortName, token.fiatName, token.fiatSymbol, token.description, token.assetId,
        token.fiatPrice, token.growth, token.decimals, token.sorting, System.currentTimeMillis(), token.lightIconUrl,
        token.darkIconUrl, token.additionalIcons, token.family, token.category, token.assetAppearance, balance,
        token.parentWalletId, token.contractAddress
    ).also { it.address = token.address }

    /** [wallet] as it stands after a sync that found [balance] lamports. */
    private fun synced(wallet: SolanaWallet, balance: BigInteger) = SolanaWallet(
        wallet.name, wallet.shortName, wallet.decimals, wallet.assetId, wallet.lightIconUrl, wallet.darkIconUrl,
        wallet.sorting, System.currentTimeMillis(), balance, wallet.fiatName, wallet.fiatSymbol, wallet.fiatPrice,
        wallet.growth, wallet.additionalIcons, wallet.assetAppearance
    ).also {
        it.address = wallet.address
        it.description = wallet.description
    }

    private companion object {
        /** The proxy's code of the SOL coin (its other transfers move the account's tokens). */
        const val SOL = "sol"

        /** The bytes of an SPL token account. */
        const val TOKEN_ACCOUNT_SIZE = 165
    }
}
