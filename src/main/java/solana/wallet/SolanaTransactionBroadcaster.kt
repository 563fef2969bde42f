package solana.wallet

import app.alerts.Fee
import app.api.solana.SolanaApi
import app.crypto.PublicKey
import app.send2.SendRepository
import app.send2.TransactionBroadcaster
import app.solana.SolanaDestination
import app.solana.SolanaWallet
import app.support.AddressCodec
import app.wallet9.SolanaToken
import common.EventWrapper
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
 * An SPL token goes the same way as a token program transfer between the associated token accounts of the
 * sender and the recipient (created in the same transaction unless the proxy knows it). Other wallets' transfers go to [others].
 */
class SolanaTransactionBroadcaster(
    private val api: SolanaApi,
    private val gateway: SolanaWalletGateway,
    private val walletManager: WalletManager,
    private val others: TransactionBroadcaster
) : TransactionBroadcaster {

    override fun broadcast(wallet: Wallet, address: String, amount: BigDecimal, fee: Fee, destinationTag: Long?): Single<String> {
        if (wallet is SolanaToken) return walletManager.wallets.solanaWallet().flatMap { key ->
            val sender = PublicKey(key.publicKey.encoded)
            val held = api.getTokenAccount(wallet.contractAddress, address).map { true }.onErrorReturnItem(false)
            held.flatMap { known -> api.getLastBlock().map { block -> known to block.blockhash } }.flatMap { (known, blockhash) ->
                val associated = ToSolanaDestination(address, wallet).apply(EventWrapper<String>(null))
                val destination = if (known) SolanaDestination.Direct(associated.address) else associated
                val source = ToSolanaDestination(sender.toBase58(), wallet).apply(EventWrapper<String>(null)).address
                val transaction = SolanaTokenSendBuilder()
                    .invoke(PublicKey(AddressCodec.decode(address)), amount, wallet, sender, key, blockhash, destination, source)
                rxSingle { SendSolanaTokenTransaction(gateway, SendRepository()).invoke(transaction) }
            }
        }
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
