/*
 * Holds one collaborator per chain together with the wallets use case, and exposes
 * getSortedWallets as its only method. That method takes the first emission of
 * getAllWalletsUseCase and fails if the source completes without emitting. It hands that emission
 * to SortedWalletsMapper along with the requested order and this loader. The resulting Completable
 * is then passed through h with a SortedWalletsHandler built on the same loader. Nothing runs
 * until the result is subscribed.
 */
package app.wallet10

import bitcoin.BitcoinGateway
import datasource.SessionCodec
import app.garvilin.WalletContract
import client.api.RemoteApi
import doge.DogeGateway
import app.wallet.storage.WalletRepository
import handlers.SortedWalletsHandler
import app.wallet.evm.EvmWalletService
import app.wallet7.RippleGateway
import app.send.SendConfigUseCase
import app.wallet9.ConfigStore
import exchange.ExchangeApi
import tron.TronGateway
import wallet.Wallet
import xdc.TransactionDao

class WalletFeeLoader(
    private val getAllWalletsUseCase: GetAllWalletsUseCase,
    private val bitcoinGateway: BitcoinGateway,
    private val cardanoGateway: RemoteApi,
    private val dogeGateway: DogeGateway,
    private val bitcoinCashGateway: WalletContract,
    private val ltcGateway: EvmWalletService,
    private val xdcGateway: TransactionDao,
    private val sendConfigUseCase: SendConfigUseCase,
    private val evmGateway: WalletRepository,
    private val tronGateway: TronGateway,
    private val solanaGateway: ConfigStore,
    private val tonGateway: ExchangeApi,
    private val rippleGateway: RippleGateway,
    private val bitcoinModernGateway: SessionCodec,
) {
    fun getSortedWallets(sortedWallets: List<Wallet>) =
        getAllWalletsUseCase().firstOrError().flatMapCompletable(SortedWalletsMapper(sortedWallets, this))
            .h(SortedWalletsHandler(this, 1))
}
