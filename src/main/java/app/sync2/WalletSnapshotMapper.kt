/*
 * Maps each timer tick to a Single that emits a timer result for the wallet; the tick value itself
 * is ignored.
 */
package app.sync2

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import ton.transfer.TonWallet
import syncing.WalletSyncResult

class WalletSnapshotMapper(private val wallet: TonWallet) :
  ThrowingFunction<Long, Single<WalletSyncResult>> {
  override fun apply(tick: Long): Single<WalletSyncResult> {
    return Single.just(WalletSyncResult.TokenSyncTimer(wallet))
  }
}
