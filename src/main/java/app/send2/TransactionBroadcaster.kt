package app.send2

import app.alerts.Fee
import io.reactivex.rxjava3.core.Single
import wallet.Wallet
import java.math.BigDecimal

/** Sends a checked transfer through the chain of the wallet it leaves from. */
interface TransactionBroadcaster {
    /** Sends [amount] from [wallet] to [address] paying [fee], with the XRP [destinationTag] when given; gives the transaction's hash. */
    fun broadcast(wallet: Wallet, address: String, amount: BigDecimal, fee: Fee, destinationTag: Long? = null): Single<String>
}
