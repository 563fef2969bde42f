package gateway

import addresses.AddressType
import app.send.SyncBtcWalletUseCase
import app.wallet.bitcoin.BitcoinWallet
import app.wallets.WalletCache
import asset.AssetCategory
import asset.Network
import datasource.SessionCodec
import kotlinx.coroutines.flow.Flow
import wallet.Wallet

/**
 * The Bitcoin gateway: the stored Bitcoin wallets and their receiving address are read from [local]; a wallet's sync
 * is the one [sync] builds on this gateway (through the server's BTC proxy); every other call is the Bitcoin node's,
 * [node].
 */
class BitcoinWalletGateway(
    private val local: WalletCache,
    private val node: SessionCodec,
    sync: (SessionCodec) -> SyncBtcWalletUseCase? = { null }
) : SessionCodec by node {

    private val sync = sync(this)

    override fun observeAddresses(): Flow<List<Wallet>> = local.observe(AssetCategory.WALLET, Network.BTC, Network.BTC_SEGWIT)

    override suspend fun deriveAddress(addressType: AddressType, i: Int): String =
        local.address(if (addressType.isSegwit()) Network.BTC_SEGWIT else Network.BTC)

    override suspend fun process(wallet: BitcoinWallet) {
        sync?.invoke(wallet) ?: node.process(wallet)
    }
}
