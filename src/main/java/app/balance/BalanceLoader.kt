/*
 * Loads one asset's balance by subscribing to WalletController's wallet stream for that asset.
 * Each wallet update becomes a BalanceUpdate with formatted available and unavailable amounts, and
 * this is pushed into state. Any error sends a BackClick to errors instead of updating the view.
 * The subscription goes into Disposables, which owns its lifetime.
 */
package app.balance

import app.wallet.domain.WalletController
import app.events2.ScreenEvent
import format.AmountFormatter
import wallet.Wallet
import presentation.Presenter
import resources.ResourcesRepository
import java.util.Objects
import java.util.concurrent.TimeUnit

class BalanceLoader(
  private val resources: ResourcesRepository,
  private val balanceRepository: WalletController,
  private val assetId: String
) : BalancePresenter() {

  override fun loadBalance() {
    val source = balanceRepository.observeWallet(assetId)
    val unit = TimeUnit.MILLISECONDS
    val scheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation()
    // Unit and scheduler are fixed values set just above, so these checks never fail.
    Objects.requireNonNull(unit, "unit is null")
    Objects.requireNonNull(scheduler, "scheduler is null")
    Disposables.add(
        source.timeInterval(unit, scheduler)
            .map {
              // Like any stream error, a failure here goes to the error
              // handler, which emits a back click.
              val wallet = it.value()
              val balanceFormat = resources.getString(2131952964)
              // Both texts use the same format string, with the formatted amount first and the
              // ticker second, so the resource must take two arguments in that order.
              BalanceUpdate(
                  availableBalanceText = balanceFormat.format(AmountFormatter.format(wallet.availableBalance(), 0, 7), wallet.ticker()),
                  unavailableBalanceText = balanceFormat.format(AmountFormatter.format(wallet.unavailableBalance(), 0, 7), wallet.ticker())
              )
            }
            .subscribe(
                Presenter.consumerOf(state),
                { Presenter.send(errors, ScreenEvent.BackClick) },
                io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION
            )
    )
  }
}
