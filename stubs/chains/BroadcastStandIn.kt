// Stands in for the chains' nodes that take a signed transfer (none of which can be reached here):
// a broadcast fails as a call to the wallet's unreachable node does.
package chains

import app.alerts.Fee
import app.send2.TransactionBroadcaster
import io.reactivex.rxjava3.core.Single
import wallet.Wallet
import java.math.BigDecimal

class BroadcastStandIn : TransactionBroadcaster {
    override fun broadcast(wallet: Wallet, address: String, amount: BigDecimal, fee: Fee, destinationTag: Long?): Single<String> =
        Single.error(nodeUnreachable(wallet.family))
}
