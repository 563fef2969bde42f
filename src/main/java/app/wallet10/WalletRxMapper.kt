/*
 * Maps a wallet to a Single describing its pending-transaction check. Only EvmErc20Token and
 * EvmBlockRecord wallets are checked, through the holder's pending service inside a coroutine.
 * Every other wallet gets NoPendingTransaction at once.
 */
package app.wallet10

import app.result.PendingCheckResult
import app.wallet.storage.EvmBlockRecord
import app.wallet.storage.EvmErc20Token
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.rx3.rxSingle
import wallet.Wallet

class WalletRxMapper(private val holder: PendingServiceHolder) : ThrowingFunction<Any?, Any?> {
    @Throws(Throwable::class)
    override fun apply(t: Any?): Any {
        val wallet = t as Wallet
        return if (wallet !is EvmErc20Token && wallet !is EvmBlockRecord) {
            Single.just(PendingCheckResult.NoPendingTransaction)
        } else {
            // The service is read from the holder on each call, so each apply uses whatever
            // pendingService the holder has at that moment.
            val service = holder.pendingService
            // Any failure of the check also becomes NoPendingTransaction, so this Single does not
            // error because of the check.
            rxSingle {
                service.checkPendingTransaction(wallet)
            }.onErrorReturn { PendingCheckResult.NoPendingTransaction }
        }
    }
}
