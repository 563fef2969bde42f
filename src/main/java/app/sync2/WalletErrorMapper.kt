package app.sync2

import app.rx.combine.BigDecimalUtils
import func.ThrowingFunction
import io.reactivex.rxjava3.core.v_2
import ton.transfer.TonWallet

class WalletErrorMapper(private val wallet: TonWallet) :
  ThrowingFunction<Throwable, v_2<WalletSyncResult>> {
  /**
   * Unwraps the throwable and emits it as a failure value, not an error.
   */
  override fun apply(throwable: Throwable): v_2<WalletSyncResult> {
    val cause = BigDecimalUtils.unwrapError(throwable)
    return v_2.h(WalletSyncResult.TokenSyncFailure(wallet, cause))
  }
}
