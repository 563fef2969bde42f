/*
 * Builds the transaction preview's presentation model on top of TxDetailsPm: it loads one preview,
 * publishes it to the inherited previewRelay and turns relay contents into screen updates.
 * bindStreams runs the parent's bindings first, then bindModel, then two subscriptions to the
 * relay, one subscribed on io and observed on main and one direct. Every subscription is added to
 * the inherited disposables. The send and error relays are built once per instance and their
 * getters always return those same objects.
 */
package app.ui.flows

import app.actions.ErrorActionLambdas
import app.actions.SendActionLambdas
import app.alerts.ErrorState
import app.send.RequestRepository
import app.details.DetailsErrorConsumers
import app.details.DetailsMappers
import app.details.DetailsStateConsumers
import app.dispatch.TxDetailsPm
import app.errors.ErrorKind
import app.observers.PreviewObservers
import app.preview.PreviewFunctions
import app.rx.lambdas.CommonLambdas
import app.rx.lambdas.CommonMappers
import app.rx.observeOnMain
import app.rx.relay.relayStream
import app.rx.subscribeOnIo
import app.send.ChangellyRepository
import app.send.SupportLinkRepository
import app.send.TransactionPreviewInteractor
import app.send.TransferRequestFactory
import app.text.errorMessage
import app.wallet.TransactionModel
import kotlinx.coroutines.rx3.rxSingle

class TransactionPreviewPm(
    private val previewInteractor: TransactionPreviewInteractor,
    private val supportLinkRepository: SupportLinkRepository,
    repository: RequestRepository,
    model: TransactionModel,
    txRequestFactory: TransferRequestFactory,
    changellyRepository: ChangellyRepository,
) : TxDetailsPm(
    repository,
    model,
    txRequestFactory,
    changellyRepository,
) {

    private val sendRelay = Qp.b_2.a(this, SendActionLambdas(this, 2))
    private val errorRelay = Qp.b_2.a(this, ErrorActionLambdas(this, 2))

    override fun bindStreams() {
        super.bindStreams()
        bindModel()

        val relay = previewRelay
        val updates = relayStream(relay, relay).u(DetailsMappers(this, 2)).doOnSubscribe(PreviewFunctions(this, 2))
            .subscribeOnIo()
            .observeOnMain()
        // Update errors go to DetailsErrorConsumers, while the plain relay subscription below
        // sends its errors to ErrorLogger, which drops them.
        disposables.add(updates.subscribe(PreviewObservers(this, 3), DetailsErrorConsumers(this, 2)))

        disposables.add(relay.hide().subscribe(DetailsStateConsumers(this, 1), ErrorLogger))
    }

    /**
     * rxSingle starts a new coroutine for each subscription, so every subscriber fetches the
     * support link again.
     */
    override fun getSupportLink() = rxSingle {
        supportLinkRepository.getSupportLink()
    }

    override fun getSendRelay() = sendRelay

    override fun getErrorRelay() = errorRelay

    /** Loads the preview once and publishes it, or reports a general error. */
    fun bindModel() {
        val interactor = previewInteractor
        val source = interactor.repository.observe(interactor.id)
        // firstOrError takes only the first item of the observed stream, so later repository
        // changes are not republished; if the stream completes empty, the error branch posts the
        // general error.
        val disposable = source.firstOrError().flatMap(CommonLambdas(interactor, 6))
            .i(CommonMappers(interactor.formatter, 8))
            .subscribeOnIo()
            .observeOnMain()
            .subscribe(
                { preview -> previewRelay.accept(preview) },
                { Qp.i_2.d(errorCommand, ErrorState(errorMessage(ErrorKind.GENERAL), false)) },
            )
        disposables.add(disposable)
    }
}
