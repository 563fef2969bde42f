package core.coroutines;

import continuations.Continuation;
import continuations.CoroutineContext;

import go.ContinuationImpl;

import results.ResultKt;

public final class SuspendWithReceiver extends ContinuationImpl {

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    /**
     * Unlike SuspendWithoutReceiver, this takes an explicit coroutine context alongside the
     * completion.
     */
    public SuspendWithReceiver(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
