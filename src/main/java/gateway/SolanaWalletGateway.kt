package gateway

import app.api.solana.SolanaApi
import app.solana.SolanaWallet
import app.wallet9.ConfigStore
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.rx3.rxSingle
import app.xrp.api.request.PushTxRequest
import wallet.Wallet
import wallet.repository.WalletEntityDao
import java.math.BigInteger

/**
 * The Solana gateway whose node calls go through the server's Solana proxy ([api]): a signed
 * transaction is pushed there, and the SOL wallet is synced from there (its account's balance,
 * stored in [wallets] with the time of the sync). The stored wallets, the tokens' sync and what else
 * the node answers come from [stored].
 */
class SolanaWalletGateway(
    private val api: SolanaApi,
    private val stored: ConfigStore,
    private val wallets: WalletEntityDao
) : ConfigStore by stored {

    override fun sendRawTransaction(transaction: String, options: Any?): Single<String> =
        rxSingle { api.pushTransaction(PushTxRequest(transaction)).hash }

    override suspend fun process(wallet: Wallet) {
        if (wallet !is SolanaWallet) return stored.process(wallet)
        wallets.insert(synced(wallet, api.getAccount(wallet.address).balance)).await()
    }

    /** [wallet] as it stands after a sync that found [balance] lamports. */
    private fun synced(wallet: SolanaWallet, balance: BigInteger) = SolanaWallet(
        wallet.name, wallet.shortName, wallet.decimals, wallet.assetId, wallet.lightIconUrl, wallet.darkIconUrl,
        wallet.sorting, System.currentTimeMillis(), balance, wallet.fiatName, wallet.fiatSymbol, wallet.fiatPrice,
        wallet.growth, wallet.additionalIcons, wallet.assetAppearance
    ).also {
        it.address = wallet.address
        it.description = wallet.description
    }
}
