/*
 * Turns an error from a wallet's sync stream into a successful Single that carries a failure
 * result for that wallet, so the stream emits a value instead of erroring.
 */
package app.sync2

import app.rx.combine.BigDecimalUtils
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import ton.transfer.TonWallet
import syncing.WalletSyncResult

class WalletErrorMapper(private val wallet: TonWallet) :
  ThrowingFunction<Throwable, Single<WalletSyncResult>> {
  override fun apply(throwable: Throwable): Single<WalletSyncResult> {
    val cause = BigDecimalUtils.unwrapError(throwable)
    return Single.just(WalletSyncResult.TokenSyncFailure(wallet, cause))
  }
}
