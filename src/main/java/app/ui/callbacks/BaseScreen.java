/*
 * Abstract presenter base whose constructor binds two presenter properties, one through
 * ViewStateHandler and one through ActionLambda, and creates two EventFlows, all tied to this
 * instance. Subclasses supply the Observable wiring through createSubscription and applyTransform.
 */
package app.ui.callbacks;

import app.market.ViewStateHandler;

import app.ui.binding.ActionLambda;

import io.reactivex.rxjava3.core.Observable;

import kotlin.Unit;

import base.BasePresenter;

import presentation.BindingHelper;
import pm.EventFlow;
import pm.EventFlowFactory;
import presentation.PresenterProperty;

import app.rx.operators.ObservableOperator;

public abstract class BaseScreen extends BasePresenter {

    public final PresenterProperty viewModelHolder;
    public final PresenterProperty eventsHolder;
    public final EventFlow<Unit> stateFlow;
    public final EventFlow<Unit> actionFlow;

    /**
     * This runs before any subclass constructor body, so subclass fields are still unset while
     * these objects receive this.
     */
    public BaseScreen() {
        PresenterProperty viewModelProperty = BindingHelper.bind(this, new ViewStateHandler(this, 1));
        this.viewModelHolder = viewModelProperty;
        PresenterProperty eventsProperty = BindingHelper.bind(this, new ActionLambda(this, 2));
        this.eventsHolder = eventsProperty;
        this.stateFlow = EventFlowFactory.create(this);
        this.actionFlow = EventFlowFactory.create(this);
    }

    public abstract ObservableOperator createSubscription(Observable source);

    public abstract Observable<Unit> applyTransform(Observable<Unit> upstream);

}
