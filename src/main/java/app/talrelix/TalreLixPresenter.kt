/*
 * Turns the dialog's checkbox changes and button clicks into state and one-shot commands. onCreate
 * subscribes three observers. Checkbox values go into buttonEnabled. A backup click emits
 * BackupAlertProceed and a skip click emits BackupAlertSkipped on screenEvents, and each click
 * then fires dismissRequests. All three observers are added to the presenter's disposables.
 */
package app.talrelix

import app.events2.ScreenEvent
import base.BasePresenter
import io.reactivex.rxjava3.functions.Consumer
import pm.CommandStream
import pm.CommandStreams
import pm.EventFlow
import pm.EventFlowFactory
import presentation.Presenter
import pm.ReplayStream
import pm.ReplayStreams

class TalreLixPresenter : BasePresenter() {
  val enabledSource: EventFlow<Boolean> = EventFlowFactory.create(this, null)

  val primaryLabelSource: EventFlow<Unit> = EventFlowFactory.create(this, null)

  val secondaryLabelSource: EventFlow<Unit> = EventFlowFactory.create(this, null)

  /**
   * The initial false keeps the skip button disabled until the first true arrives from
   * enabledSource.
   */
  val buttonEnabled: ReplayStream<Boolean> = ReplayStreams.create(this, false)

  val dismissRequests: CommandStream<Unit> = CommandStreams.create(this)

  /** Whether the user chose to back up or to skip, for the screen that opened the dialog. */
  val screenEvents: CommandStream<ScreenEvent> = CommandStreams.create(this)

  override fun onCreate() {
    val checkedChanges = Presenter.observe(enabledSource)
    val updateEnabled =
      Consumer<Boolean> { checked -> Presenter.setState(buttonEnabled, checked) }
    // RxJava's ON_ERROR_MISSING reports any error to RxJavaPlugins as
    // OnErrorNotImplementedException instead of handling it. The empty action and empty consumer
    // ignore completion and subscription.
    val onError = io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING
    val enabledObserver = io.reactivex.rxjava3.internal.observers.LambdaObserver(updateEnabled, onError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
    checkedChanges.subscribe(enabledObserver)
    val disposables = this.disposables
    disposables.add(enabledObserver)

    val proceedClicks = Presenter.observe(primaryLabelSource)
    val onProceed =
      Consumer<Unit> {
        // The screen event is emitted before the dismiss command, so the user's choice is sent
        // before the dialog is asked to close.
        Presenter.emit(screenEvents, ScreenEvent.BackupAlertProceed)
        BasePresenter.fire(dismissRequests)
      }
    val proceedObserver = io.reactivex.rxjava3.internal.observers.LambdaObserver(onProceed, onError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
    proceedClicks.subscribe(proceedObserver)
    disposables.add(proceedObserver)

    val skipClicks = Presenter.observe(secondaryLabelSource)
    val onSkip =
      Consumer<Unit> {
        // Same order as the backup path, with the skipped event instead.
        Presenter.emit(screenEvents, ScreenEvent.BackupAlertSkipped)
        BasePresenter.fire(dismissRequests)
      }
    val skipObserver = io.reactivex.rxjava3.internal.observers.LambdaObserver(onSkip, onError, io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION, io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer())
    skipClicks.subscribe(skipObserver)
    disposables.add(skipObserver)
  }
}
