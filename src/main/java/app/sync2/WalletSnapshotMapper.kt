package app.sync2

import func.ThrowingFunction
import io.reactivex.rxjava3.core.v_2
import ton.transfer.TonWallet

class WalletSnapshotMapper(private val wallet: TonWallet) :
  ThrowingFunction<Long, v_2<WalletSyncResult>> {
  /**
   * Ignores the tick value; every tick emits the same timer result.
   */
  override fun apply(tick: Long): v_2<WalletSyncResult> {
    return v_2.h(WalletSyncResult.TokenSyncTimer(wallet))
  }
}
