/*
 * Combines the available and unavailable balance streams into one BalanceUpdate stream that feeds
 * state. combineLatest emits nothing until both sources have emitted, then emits again on each new
 * item from either. Errors go to ErrorConsumer, and viewDisposables holds the subscription.
 */
package app.balance

import balancedata.BalanceModel
import balancesource.BalanceSources
import io.reactivex.rxjava3.core.Flowable
import presentation.Presenter

class CombinedBalanceLoader(
  private val sources: BalanceSources
) : BalancePresenter() {
  override fun loadBalances() {
    // Example: available emits A1, and nothing appears until unavailable emits U1, giving (A1,
    // U1); a later A2 gives (A2, U1).
    val disposable = Flowable.combineLatest(
        sources.availableBalance(), sources.unavailableBalance(),
        BalanceCombiner
    )
        .subscribe(
            Presenter.consumerOf(state),
            ErrorConsumer,
            io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
        )
    viewDisposables.add(disposable)
  }

  object BalanceCombiner : io.reactivex.rxjava3.functions.BiFunction<BalanceModel, BalanceModel, BalanceUpdate> {
    override fun apply(
      availableBalance: BalanceModel,
      unavailableBalance: BalanceModel
    ): BalanceUpdate {
      return BalanceUpdate(
          availableBalanceText = availableBalance.text,
          unavailableBalanceText = unavailableBalance.text,
      )
    }
  }

  object ErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    /**
     * Empty body: an error ends the stream without a trace, and state keeps its last update.
     */
    override fun accept(error: Throwable) {
    }
  }
}
