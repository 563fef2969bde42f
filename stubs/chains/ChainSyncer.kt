// Stands in for the chains' wallet sync (each chain's gateway syncing a wallet with its node):
// hands a Bitcoin wallet to its sync through the server's BTC proxy, an EVM chain's coin wallet to the first
// commit's SyncEvmWalletUseCase (its balance, and its account's transactions and ERC-20 transfers) and its ERC-20
// tokens (with the address of the coin wallet they belong to) to their balance's sync through the
// server's EVM proxy, and each other wallet to its chain's gateway: the
// TRX, SOL, XRP and TON wallets' gateways sync them through the server's proxies, the other chains'
// stand-in gateways' node call fails here.
package chains

import app.wallets.WalletCache
import app.send.SyncBtcWalletUseCase
import app.sync.SyncEvmNativeBalanceUseCase
import app.sync.SyncEvmWalletUseCase
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import app.wallet.bitcoin.BitcoinWallet
import app.wallet.doge.DogeWallet
import app.wallet7.RippleWallet
import asset.Network
import doge.DogeGateway
import app.wallet7.RippleGateway
import app.wallet9.ConfigStore
import exchange.ExchangeApi
import sync.WalletSyncer
import tron.TronGateway
import ton.transfer.TonWallet
import wallet.Wallet
import xdc.TransactionDao
import kotlinx.coroutines.rx3.await

class ChainSyncer(
    private val local: WalletCache,
    private val dogeGateway: DogeGateway,
    private val xdcGateway: TransactionDao,
    private val tronGateway: TronGateway,
    private val solanaGateway: ConfigStore,
    private val rippleGateway: RippleGateway,
    private val tonGateway: ExchangeApi,
    private val bitcoin: SyncBtcWalletUseCase,
    private val evm: SyncEvmNativeBalanceUseCase,
    private val evmWallet: SyncEvmWalletUseCase
) : WalletSyncer {
    override suspend fun sync(wallet: Wallet) {
        when {
            wallet is BitcoinWallet -> bitcoin(wallet)
            wallet is EvmBlockRecord -> evmWallet.invoke(wallet).await()
            wallet is EvmErc20Token -> evm(wallet, local.all().first { it.id == wallet.parentWalletId }.address)
            wallet is DogeWallet -> dogeGateway.process(wallet)
            wallet is RippleWallet -> rippleGateway.syncWallet(wallet)
            wallet.family == Network.XDC -> xdcGateway.process(wallet)
            wallet.family == Network.TRX -> tronGateway.process(wallet)
            wallet.family == Network.SOLANA -> solanaGateway.process(wallet)
            wallet is TonWallet -> tonGateway.submitOrder(wallet)
            else -> throw nodeUnreachable(wallet.family)
        }
    }
}
