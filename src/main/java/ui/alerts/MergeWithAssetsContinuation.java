/*
 * Combines two OperationResults into a DataState for the alerts list. When either result is a
 * Success, the alerts in $assetsFlow are mapped through AlertAssetMerger using both results;
 * otherwise an Error carries the failure. The lambda never suspends, so invokeSuspend returns its
 * DataState directly.
 */
package ui.alerts;

import app.alerts.Alert;

import io.noone.androidwallet.ui.settings.alertsettings.AlertsListViewModel;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import result.DataState;
import results.DataStates;
import result.OperationResult;

@DebugMetadata(c = "io.noone.androidwallet.ui.settings.alertsettings.AlertsListViewModel$mergeWithAssets$2", f = "AlertsListViewModel.kt", l = {}, m = "invokeSuspend")
public final class MergeWithAssetsContinuation extends SuspendLambda implements Function3 {
    public final DataState<List<Alert>> $assetsFlow;
    public OperationResult L$0;
    public OperationResult L$1;
    public final AlertsListViewModel this$0;

    public MergeWithAssetsContinuation(DataState<? extends List<Alert>> dataState, AlertsListViewModel alertsListViewModel, Continuation<? super MergeWithAssetsContinuation> continuation) {
        super(3, (Continuation) continuation);
        this.$assetsFlow = (DataState<List<Alert>>) (DataState) dataState;
        this.this$0 = alertsListViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        OperationResult operationResult = (OperationResult) obj;
        OperationResult operationResult2 = (OperationResult) obj2;
        Continuation continuation = (Continuation) obj3;
        // Each invocation builds a fresh instance and stores the two results in L$0 and L$1 before
        // running, so separate calls never share state.
        MergeWithAssetsContinuation mergeWithAssetsContinuation = new MergeWithAssetsContinuation(this.$assetsFlow, this.this$0, continuation);
        mergeWithAssetsContinuation.L$0 = operationResult;
        mergeWithAssetsContinuation.L$1 = operationResult2;
        return mergeWithAssetsContinuation.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Throwable error;
        DataState dataState;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this was resumed with a failed Result, instead of computing a state.
        ResultKt.throwOnFailure(obj);
        OperationResult operationResult = this.L$0;
        OperationResult operationResult2 = this.L$1;
        // One Success is enough: with a Failure first and a Success second, the merger still runs
        // and treats the failed side as empty.
        if ((operationResult instanceof OperationResult.Success) || (operationResult2 instanceof OperationResult.Success)) {
            dataState = DataStates.map(this.$assetsFlow, new AlertAssetMerger(operationResult, operationResult2, this.this$0));
        } else {
            // The first argument's error takes precedence. When neither result is a Failure or a
            // Success, a generic Unknown error is reported.
            if (operationResult instanceof OperationResult.Failure) {
                error = ((OperationResult.Failure) operationResult).error;
            } else if (operationResult2 instanceof OperationResult.Failure) {
                error = ((OperationResult.Failure) operationResult2).error;
            } else {
                error = new Throwable("Unknown error");
            }
            dataState = new DataState.Error(error);
        }
        return dataState;
    }
}
