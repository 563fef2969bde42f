/*
 * Presenter that exposes list rows, an event flow and a bound state property, and on attach starts
 * a pipeline from that state through an indexed mapper into a SyncConsumer. The rows come from
 * TransactionRowsMapper.rows() when the presenter is built, and onAttach depends on the state
 * property created in the constructor.
 */
package screens;

import app.rx.combine.CombineUtilsKt;

import common.Unit;

import consumers.Consumers;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import app.list.ListItem;

import mappers.IndexedMapper;

import base.BasePresenter;

import observers.CallbackObserver;

import app.rx.operators.MappedObservable;

import presentation.BindingHelper;
import pm.EventFlow;
import pm.EventFlowFactory;
import presentation.Observables;
import presentation.PresenterProperty;
import presentation.PropertyReader;
import pm.ReplayStream;

import reactive.Source;

import sync.SyncSource;

public final class SyncViewModel extends BasePresenter {
    public final SyncSource syncSource;
    public final ReplayStream<List<ListItem>> items;
    public final EventFlow<Unit> signal;
    public final PresenterProperty state;

    public SyncViewModel(TransactionRowsMapper transactionRowsMapper, SyncSource syncSource) {
        this.syncSource = syncSource;
        // The row stream is taken once here, so later list updates arrive only through the stream
        // rows() returned.
        items = Observables.stateOf(this, transactionRowsMapper.rows(), null, 6);
        signal = EventFlowFactory.create(this);
        state = BindingHelper.create(this, null);
    }

    @Override
    public final void onAttach() {
        Source source = PropertyReader.read(state);
        IndexedMapper mapper = new IndexedMapper(this, 3);
        source.getClass();
        // Each value from the state source passes through the IndexedMapper before reaching the
        // observer; the getClass() call just above throws if read returned null.
        Observable observable = CombineUtilsKt.wrap(new MappedObservable<>(source, mapper));
        SyncConsumer consumer = new SyncConsumer<>(this);
        Consumers.ErrorConsumer onError = Consumers.ON_ERROR;
        // SyncConsumer receives values and Consumers.ON_ERROR receives errors; once handed to
        // observable.a, the observer is kept in disposables alongside the presenter's others.
        CallbackObserver observer = new CallbackObserver<>(consumer, onError);
        observable.a(observer);
        disposables.add(observer);
    }
}
