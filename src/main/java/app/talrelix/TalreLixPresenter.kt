package app.talrelix

import app.events2.ScreenEvent
import base.BasePresenter
import func.e_2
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
      e_2<Boolean> { checked -> Presenter.setState(buttonEnabled, checked) }
    // One error consumer is shared by all three subscriptions.
    val onError = ln.a_2.e
    val enabledObserver = nn.j_2(updateEnabled, onError)
    checkedChanges.a(enabledObserver)
    val disposables = this.disposables
    // Each observer is added to disposables so it is disposed with the presenter.
    disposables.c(enabledObserver)

    val proceedClicks = Presenter.observe(primaryLabelSource)
    val onProceed =
      e_2<Unit> {
        // Proceed and skip differ only in the event emitted. Each emits before requesting
        // dismissal.
        Presenter.emit(screenEvents, ScreenEvent.BackupAlertProceed)
        BasePresenter.fire(dismissRequests)
      }
    val proceedObserver = nn.j_2(onProceed, onError)
    proceedClicks.a(proceedObserver)
    disposables.c(proceedObserver)

    val skipClicks = Presenter.observe(secondaryLabelSource)
    val onSkip =
      e_2<Unit> {
        Presenter.emit(screenEvents, ScreenEvent.BackupAlertSkipped)
        BasePresenter.fire(dismissRequests)
      }
    val skipObserver = nn.j_2(onSkip, onError)
    skipClicks.a(skipObserver)
    disposables.c(skipObserver)
  }
}
