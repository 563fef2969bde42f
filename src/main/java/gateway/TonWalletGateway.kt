package gateway

import kotlinx.coroutines.rx3.await
import ton.TonApi
import ton.transfer.TonWallet
import tongateway.LitePalGateway
import wallet.Wallet
import wallet.repository.WalletEntityDao
import java.math.BigInteger

/**
 * The TON gateway whose node calls go through the server's TON proxy ([api]): the TON wallet is
 * synced from there (its account's balance in nanotons, stored in [wallets] with the time of the
 * sync). The stored wallets, the jettons' sync and the wallet's address come from [stored].
 */
class TonWalletGateway(
    private val api: TonApi,
    private val stored: LitePalGateway,
    private val wallets: WalletEntityDao
) : LitePalGateway by stored {

    override suspend fun process(wallet: Wallet) {
        if (wallet !is TonWallet) return stored.process(wallet)
        val answer = api.balance(wallet.address).await()
        val balance = answer.account?.balance
        check(answer.ok != false && balance != null) { "The TON node gave no balance of ${wallet.address}" }
        wallets.insert(synced(wallet, BigInteger(balance))).await()
    }

    /** [wallet] as it stands after a sync that found [balance] nanotons. */
    private fun synced(wallet: TonWallet, balance: BigInteger) = TonWallet(
        wallet.decimals, wallet.assetId, wallet.networkId, wallet.name, wallet.shortName, wallet.contractType,
        wallet.iconUrl, wallet.sorting, System.currentTimeMillis(), balance, wallet.fiatName, wallet.fiatSymbol,
        wallet.fiatPrice, wallet.growth, wallet.darkIconUrl, wallet.additionalIcons, wallet.assetAppearance
    ).also {
        it.address = wallet.address
        it.description = wallet.description
    }
}
