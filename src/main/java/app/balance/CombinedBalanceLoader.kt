package app.balance

import balancedata.BalanceModel
import balancesource.BalanceSources
import io.reactivex.rxjava3.core.h_2
import presentation.Presenter

class CombinedBalanceLoader(
  private val sources: BalanceSources
) : BalancePresenter() {
  override fun loadBalances() {
    val disposable = h_2.b(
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

  /**
   * The first argument is the available balance and the second the unavailable one, matching the
   * source order above. The texts pass through unchanged.
   */
  object BalanceCombiner : jn.b_2<BalanceModel, BalanceModel, BalanceUpdate> {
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

  /**
   * Errors are ignored, so this loader sends no error event to the screen.
   */
  object ErrorConsumer : jn.e_2<Throwable> {
    override fun accept(error: Throwable) {
    }
  }
}
