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

/**
 * Drives the skip-backup dialog: a checked state gates Skip, and both buttons end in a dismiss.
 */
class TalreLixPresenter : BasePresenter() {
  val enabledSource: EventFlow<Boolean> = EventFlowFactory.create(this, null)

  val primaryLabelSource: EventFlow<Unit> = EventFlowFactory.create(this, null)

  val secondaryLabelSource: EventFlow<Unit> = EventFlowFactory.create(this, null)

  /**
   * Starts false, so Skip is disabled until enabledSource emits true.
   */
  val buttonEnabled: ReplayStream<Boolean> = ReplayStreams.create(this, false)

  val dismissRequests: CommandStream<Unit> = CommandStreams.create(this)

  override fun onCreate() {
    val checkedChanges = Presenter.observe(enabledSource)
    val updateEnabled =
      Consumer<Boolean> { checked -> Presenter.setState(buttonEnabled, checked) }
    // One error consumer is shared by all three subscriptions.
    val onError = io.reactivex.rxjava3.internal.functions.Functions.ON_ERROR_MISSING
    val enabledObserver = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(updateEnabled, onError)
    checkedChanges.a(enabledObserver)
    val disposables = this.disposables
    // Each observer is added to disposables so it is disposed with the presenter.
    disposables.add(enabledObserver)

    val proceedClicks = Presenter.observe(primaryLabelSource)
    val onProceed =
      Consumer<Unit> {
        // Proceed and skip differ only in the event emitted. Each emits before requesting
        // dismissal.
        Presenter.emit(screenEvents, ScreenEvent.BackupAlertProceed)
        BasePresenter.fire(dismissRequests)
      }
    val proceedObserver = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(onProceed, onError)
    proceedClicks.a(proceedObserver)
    disposables.add(proceedObserver)

    val skipClicks = Presenter.observe(secondaryLabelSource)
    val onSkip =
      Consumer<Unit> {
        Presenter.emit(screenEvents, ScreenEvent.BackupAlertSkipped)
        BasePresenter.fire(dismissRequests)
      }
    val skipObserver = io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver(onSkip, onError)
    skipClicks.a(skipObserver)
    disposables.add(skipObserver)
  }
}
