package gateway

import app.alerts.Fee
import app.units.FeeUnit
import app.wallet7.RippleGateway
import app.wallet7.RippleWallet
import app.xrp.api.XrpProxyApi
import kotlinx.coroutines.rx3.await
import wallet.repository.WalletEntityDao
import java.math.BigInteger

/**
 * The XRP Ledger gateway whose wallet sync goes through the server's XRP proxy ([api]): the XRP
 * wallet's account balance, stored in [wallets] with the time of the sync, and the network's fee (its
 * base and priority fees in drops). The stored wallets and what else the ledger answers come from [stored].
 */
class RippleWalletGateway(
    private val api: XrpProxyApi,
    private val stored: RippleGateway,
    private val wallets: WalletEntityDao
) : RippleGateway by stored {

    override suspend fun syncWallet(wallet: RippleWallet) {
        wallets.insert(synced(wallet, BigInteger(api.getAccount(wallet.address).balance))).await()
    }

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
}
