/*
 * Holds the address-book screen state for one address. It starts a data-source subscription in
 * onCreate, wires a search pipeline in onBind, and exposes actions that either push a direction
 * (IN or OUT) into statusRelay or emit screen events. Each action wraps the Observable it is
 * given: statusAction and chainAction turn every Unit into a fixed InOutStatus and forward it to
 * statusRelay, clickAction posts a fixed message, and backClicks sends MainMessage.Back. The
 * nested consumers and mappers are also used by the dispatchers in this package, so changing them
 * changes those dispatcher cases too.
 */
package app.rx.lambdas

import app.consumers.SourceConsumer
import app.data.AddressDataSource
import app.wallet.WalletRepository
import app.events2.ScreenEvent
import app.mapping.WalletAddresses as AddressList
import app.mapping.AddressDirection as InOutStatus
import app.mapping.result.AddressResult
import app.mvvm.BaseViewModel
import app.mvvm.state.Action
import app.mvvm.state.Actions
import app.mvvm.state.State
import app.mvvm.state.States
import streams.Streams
import app.mvvm.trigger.Trigger
import app.mvvm.trigger.Triggers
import resources.ResourcesRepository
import app.rx.flowable.FlowableAdapter
import app.rx.observers.ConsumerObserver
import app.rx.operators.SwitchingObservable
import app.rx.operators.MappedObservable
import app.rx.operators.ObservableOperator
import app.rx.functions.RxConsumers
import app.rx.lambdas.PrintStackTraceConsumer as ObserveErrorConsumer
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Observable
import messages.MainMessage
import relay.ValueRelay
import func.ThrowingConsumer
import func.ThrowingFunction
import kotlinx.coroutines.rx3.asFlowable

class AddressBookViewModel(val address: String,
                           val walletRepository: WalletRepository,
                           val resources: ResourcesRepository,
                           val addressSource: AddressDataSource) : BaseViewModel() {
    /**
     * Holds the current direction; the two status forwarders write it.
     */
    val statusRelay = ValueRelay<InOutStatus>()
    /**
     * Receives the whole AddressList from AddressListCombiner each time a single-address result is
     * computed.
     */
    val addressesRelay = ValueRelay<AddressList>()
    val resultState: State<AddressResult> = States.state(this, null, null, 7)
    val searchState: State<String> = States.state(this, null, null, 7)

    val searchTrigger: Trigger = Triggers.trigger(this, null, null, 7)
    /**
     * Each action runs what case 0 of its dispatcher (ActionDispatcher, ListFilterDispatcher,
     * ScreenActionDispatcher) does: clickAction shows a message, statusAction sets OUT and
     * chainAction sets IN.
     */
    val clickAction: Action = Actions.create(this) { ObservableOperator(it, ErrorMessageConsumer(this), RxConsumers.EMPTY) }
    /**
     * The cast to Observable<Unit> is unchecked; each emitted value is thrown away and replaced by
     * OUT before it reaches statusRelay.
     */
    val statusAction: Action = Actions.create(this) { ObservableOperator(MappedObservable(it as Observable<Unit>, OutStatusMapper.INSTANCE), OutStatusForwarder(this), RxConsumers.EMPTY) }
    val chainAction: Action = Actions.create(this) { ObservableOperator(MappedObservable(it as Observable<Unit>, InStatusMapper.INSTANCE), InStatusForwarder(this), RxConsumers.EMPTY) }
    val searchAction: Action = Actions.create(this, null)

    /**
     * The title string is read from resources once, when the view model is built.
     */
    val title: State<String> = States.state(this, resources.getString(R.string.txs_address_book_title), null, 6)
    /**
     * Clicks pass through unchanged, and doOnNext sends MainMessage.Back for each of them as a
     * side effect.
     */
    val backClicks: Action = Actions.create(this) { it.doOnNext { navigationMessages.accept(MainMessage.Back) } }

    /**
     * Writes each status into statusRelay; the same class receives OUT from statusAction and from
     * ListFilterDispatcher case 0.
     */
    class OutStatusForwarder(private val viewModel: AddressBookViewModel) : ThrowingConsumer<InOutStatus> {
        override fun accept(status: InOutStatus) {
            viewModel.statusRelay.accept(status)
        }
    }

    /**
     * searchAction emissions go through SwitchingObservable with SearchMapper and then
     * ObserveMapper, and reach ObserveConsumer; errors go to PrintStackTraceConsumer, which is
     * imported here as ObserveErrorConsumer.
     */
    override fun onBind() {
        val relay = Streams.relay(searchAction)
        val mapper = SearchMapper(this, 0)
        val observable = SwitchingObservable(relay, mapper).map(ObserveMapper.INSTANCE)
        val consumer = ObserveConsumer(this)
        val errorConsumer = ObserveErrorConsumer.INSTANCE
        val observer = ConsumerObserver(consumer, errorConsumer)
        observable.subscribe(observer)
        // This observer goes into bindDisposables, while the onCreate subscription goes into
        // disposables, so the two are released by separate lifecycles.
        bindDisposables.add(observer)
    }

    /**
     * The data source's flow for this address is turned into a Flowable with asFlowable. Values go
     * to SourceConsumer, and errors go to EmptyErrorConsumer, which discards them.
     */
    override fun onCreate() {
        val flowable = addressSource.observeAddresses(address).asFlowable()
        val disposable = FlowableAdapter(flowable).subscribe(SourceConsumer(this, 1), EmptyErrorConsumer.INSTANCE)
        disposables.add(disposable)
    }

    /**
     * The received text is not used: every emission posts the same string resource as a
     * ScreenEvent.ShowMessage.
     */
    class ErrorMessageConsumer(private val viewModel: AddressBookViewModel) : ThrowingConsumer<String> {
        override fun accept(text: String) {
            Streams.send(viewModel.events, ScreenEvent.ShowMessage(viewModel.resources.getString(2131952359)))
        }
    }

    /**
     * Writes each status into statusRelay; it receives IN from chainAction and from
     * ScreenActionDispatcher case 0.
     */
    class InStatusForwarder(private val viewModel: AddressBookViewModel) : ThrowingConsumer<InOutStatus> {
        override fun accept(status: InOutStatus) {
            viewModel.statusRelay.accept(status)
        }
    }

    class InStatusMapper : ThrowingFunction<Unit, InOutStatus> {
        override fun apply(trigger: Unit): InOutStatus {
            return InOutStatus.IN
        }
        companion object {
            @JvmField
            val INSTANCE: InStatusMapper = InStatusMapper()
        }
    }

    /**
     * Ignores its input and always returns OUT; it is shared through INSTANCE in the same way as
     * InStatusMapper.
     */
    class OutStatusMapper : ThrowingFunction<Unit, InOutStatus> {
        override fun apply(trigger: Unit): InOutStatus {
            return InOutStatus.OUT
        }
        companion object {
            @JvmField
            val INSTANCE: OutStatusMapper = OutStatusMapper()
        }
    }
}
