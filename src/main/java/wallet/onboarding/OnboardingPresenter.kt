/*
 * Turns the onboarding screen's clicks into outcomes. The confirm action records completion
 * through the data store and then reports Confirmed or Dismissed, depending on args.confirm. The
 * secondary action sends Back on the same navigation stream.
 */
package wallet.onboarding

import base.BasePresenter
import datastore.DataStoreGateway
import events.OnboardingEvent
import func.ThrowingConsumer
import app.rx.functions.RxConsumers
import app.rx.observable.LifecycleObservable
import messages.MainMessage
import presentation.BindingHelper
import presentation.Presenter

class OnboardingPresenter(
    val args: OnboardingFragment.OnboardingLauncher.Args,
    val dataStoreGateway: DataStoreGateway
) : BasePresenter() {

    /**
     * Each click that reaches this action runs ConfirmConsumer, and the completion callback is an
     * empty action.
     */
    val state = BindingHelper.action<Unit>(this) { LifecycleObservable(it, ConfirmConsumer(this), RxConsumers.emptyAction) }

    /** Where the outcome goes: to the screen's hosts. */
    val stateFlow get() = navigationMessages

    /** The title's button leaves the screen. */
    val secondaryAction = BindingHelper.action<Unit>(this) { it.doOnNext { navigationMessages.accept(MainMessage.Back) } }

    class ConfirmConsumer(
        private val presenter: OnboardingPresenter
    ) : ThrowingConsumer<Unit> {

        @Throws(Exception::class)
        override fun accept(confirm: Unit) {
            // Runs first, so if it throws, no event is sent.
            presenter.dataStoreGateway.markDone()
            // When args.confirm is true the event is Confirmed; when it is false the event is
            // Dismissed.
            if (
                presenter.args.confirm
            ) {
                Presenter.send(
                    presenter.stateFlow,
                    OnboardingEvent.Confirmed
                )
            } else {
                Presenter.send(
                    presenter.stateFlow,
                    OnboardingEvent.Dismissed
                )
            }
        }
    }
}
