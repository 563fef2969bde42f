/*
 * Bundles the gateways that the wallet10 helpers read from, and is passed whole to the coroutine
 * helpers and AssetBalancesMapper. Helpers reach each gateway by field name. For example,
 * evmGateway, a WalletRepository, supplies the ETHEREUM address, and tonGateway, an ExchangeApi,
 * supplies the TON wallet.
 */
package app.wallet10

import app.balance.BalanceDetectorGateway
import datasource.SessionCodec
import app.alerts.data.AssetsGateway
import doge.DogeGateway
import app.wallet.evm.EvmWalletService
import app.wallet.storage.WalletRepository
import xdc.TransactionDao
import tron.TronGateway
import app.wallet7.RippleGateway
import app.wallet9.ConfigStore
import app.garvilin.WalletContract
import client.api.RemoteApi
import exchange.ExchangeApi

class WalletGateways(
    val assetsGateway: AssetsGateway,
    val balanceDetectorGateway: BalanceDetectorGateway,
    val bitcoinGateway: SessionCodec,
    val evmGateway: WalletRepository,
    val bchGateway: WalletContract,
    val dogeGateway: DogeGateway,
    val xdcGateway: TransactionDao,
    val ltcGateway: EvmWalletService,
    val tronGateway: TronGateway,
    val solanaGateway: ConfigStore,
    val cardanoGateway: RemoteApi,
    val rippleGateway: RippleGateway,
    val tonGateway: ExchangeApi,
)
