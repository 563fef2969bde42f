package core.coroutines;

import continuations.Continuation;

import go.g_2;

import results.ResultKt;

public final class SuspendWithoutReceiver extends g_2 {

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here. Otherwise the value passes through unchanged.
        ResultKt.throwOnFailure(result);
        return result;
    }

    public SuspendWithoutReceiver(Continuation completion) {
        super(completion);
    }
}
