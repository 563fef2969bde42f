package wallet.onboarding

import base.BasePresenter
import datastore.DataStoreGateway
import events.OnboardingEvent
import func.ThrowingConsumer
import app.ui.wallet.WalletActionHandler
import presentation.BindingHelper
import presentation.Presenter

class OnboardingPresenter(
    val args: OnboardingFragment.OnboardingLauncher.Args,
    val dataStoreGateway: DataStoreGateway
) : BasePresenter() {

    val state = BindingHelper.action(this, WalletActionHandler(this, 11))

    class ConfirmConsumer(
        private val presenter: OnboardingPresenter
    ) : ThrowingConsumer<Unit> {

        @Throws(Exception::class)
        override fun accept(confirm: Unit) {
            // Onboarding is marked done before either event is sent, so it is recorded whichever
            // way the screen closes.
            presenter.dataStoreGateway.markDone()
            // args.confirm picks the outcome: Confirmed when true, Dismissed otherwise.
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
