/*
 * Dispatches a wallet to the collaborator that matches its runtime type, then optionally invokes
 * sendConfigUseCase. The when picks at most one branch, so each call makes at most one gateway
 * call. Solana and Tron each share one collaborator across two wallet types. Types with no branch
 * are ignored without error. The sendFee step runs only after the routing call returns, and is
 * skipped if that call throws.
 */
package app.wallet10

import com.example.cardano.domain.entity.AdaWallet
import app.cardano.model.TransactionInfo
import bitcoincash.ContractWallet as BchWallet
import datasource.SessionCodec
import app.garvilin.WalletContract
import app.wallet.bitcoin.BitcoinWallet as BtcWallet
import client.api.RemoteApi
import doge.DogeGateway
import app.wallet.doge.DogeWallet
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import app.wallet.storage.WalletRepository
import app.wallet.evm.EvmWalletService
import app.wallet.ltc.LtcWallet
import app.wallet7.RippleGateway
import app.wallet7.RippleWallet
import app.repository2.PreferencesProfileRepository as SendConfigUseCase
import app.wallet9.ConfigStore
import app.wallet9.SolanaToken
import app.solana.SolanaWallet
import exchange.ExchangeApi
import ton.transfer.TonWallet
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import tron.TronGateway
import wallet.Wallet
import xdc.TransactionDao
import xdcwallet.FeeSettings

class WalletTypeRouter(
    private val bitcoinGateway: SessionCodec,
    private val dogeGateway: DogeGateway,
    private val cardanoGateway: RemoteApi,
    private val bitcoinCashGateway: WalletContract,
    private val ltcGateway: EvmWalletService,
    private val sendConfigUseCase: SendConfigUseCase,
    private val evmGateway: WalletRepository,
    private val rippleGateway: RippleGateway,
    private val tonGateway: ExchangeApi,
    private val solanaGateway: ConfigStore,
    private val tronGateway: TronGateway,
    private val xdcGateway: TransactionDao,
) {

    suspend fun routeTransaction(wallet: Wallet, sendFee: Boolean) {
        // Branches are tested top to bottom and the first match wins, so a wallet matching two
        // listed types only reaches the earlier branch. For EVM wallets, an EvmBlockRecord goes to
        // deleteEntry while an EvmErc20Token goes to saveRecord.
        when (wallet) {
            is BtcWallet -> bitcoinGateway.process(wallet)
            is DogeWallet -> dogeGateway.process(wallet)
            is EvmBlockRecord -> evmGateway.deleteEntry(wallet)
            is EvmErc20Token -> evmGateway.saveRecord(wallet)
            is AdaWallet -> cardanoGateway.processRequest(wallet)
            is TransactionInfo -> cardanoGateway.resolve(wallet)
            is LtcWallet -> ltcGateway.process(wallet)
            is BchWallet -> bitcoinCashGateway.handleEvent(wallet)
            is RippleWallet -> rippleGateway.syncWallet(wallet)
            is TonWallet -> tonGateway.submitOrder(wallet)
            is SolanaWallet -> solanaGateway.process(wallet)
            is SolanaToken -> solanaGateway.process(wallet)
            is Account -> tronGateway.process(wallet)
            is Trc20Token -> tronGateway.process(wallet)
            is FeeSettings -> xdcGateway.process(wallet)
            else -> {}
        }

        // This step runs even when the wallet matched no branch, since it depends only on sendFee.
        if (sendFee) {
            sendConfigUseCase()
        }
    }

}
