package gateway

import app.garvilin.WalletContract
import app.wallets.WalletCache
import asset.AssetCategory
import asset.Network
import kotlinx.coroutines.flow.Flow
import wallet.Wallet

/**
 * The Bitcoin Cash gateway: the stored Bitcoin Cash wallets and the coin wallet's address are read from [local];
 * every other call (the fee levels, unspent outputs, broadcast) is the Bitcoin Cash node's, [node].
 */
class BchWalletGateway(private val local: WalletCache, node: WalletContract) : WalletContract by node {

    override suspend fun resolveAction(wallet: Wallet): String = local.address(Network.BCH)

    override fun observeAll(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, Network.BCH)
}
