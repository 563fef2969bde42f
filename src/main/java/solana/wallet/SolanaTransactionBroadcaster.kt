package solana.wallet

import app.alerts.Fee
import app.api.solana.SolanaApi
import app.crypto.PublicKey
import app.send2.SendRepository
import app.send2.TransactionBroadcaster
import app.solana.SolanaWallet
import gateway.SolanaWalletGateway
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import wallet.Wallet
import we.WalletManager
import java.math.BigDecimal

/**
 * Sends SOL: the recent blockhash comes from the node through the server's Solana proxy, the system
 * transfer is signed with the Solana account's key (SLIP-10 m/44'/501'/0'/0' of its credential's
 * seed) and pushed through the proxy by the Solana [gateway]; gives the signature the node reports.
 * Other wallets' transfers go to [others].
 */
class SolanaTransactionBroadcaster(
    private val api: SolanaApi,
    private val gateway: SolanaWalletGateway,
    private val walletManager: WalletManager,
    private val others: TransactionBroadcaster
) : TransactionBroadcaster {

    override fun broadcast(wallet: Wallet, address: String, amount: BigDecimal, fee: Fee, destinationTag: Long?): Single<String> {
        if (wallet !is SolanaWallet) return others.broadcast(wallet, address, amount, fee, destinationTag)
        return walletManager.wallets.solanaWallet().flatMap { key ->
            api.getLastBlock().flatMap { block ->
                val transaction = SolanaNativeSendFunction()
                    .apply(address, amount, wallet, PublicKey(key.publicKey.encoded), key, block.blockhash)
                rxSingle { SendSolanaTransaction(gateway, SendRepository()).invoke(transaction) }
            }
        }
    }
}
