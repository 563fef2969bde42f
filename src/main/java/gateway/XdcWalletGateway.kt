package gateway

import app.wallets.WalletCache
import asset.AssetCategory
import asset.Network
import kotlinx.coroutines.flow.Flow
import wallet.Wallet
import xdc.TransactionDao

/**
 * The XDC gateway: the stored XDC wallets and the account's address are read from [local]; every other call
 * (the sync, the gas price) is the XDC node's, [node].
 */
class XdcWalletGateway(private val local: WalletCache, node: TransactionDao) : TransactionDao by node {

    override fun observeAll(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, Network.XDC)

    override suspend fun snapshot(): String = local.address(Network.XDC)
}
