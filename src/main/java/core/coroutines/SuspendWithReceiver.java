/*
 * Continuation frame whose resume step rethrows a failed result and otherwise hands the result
 * back unchanged. Unlike SuspendWithoutReceiver, it is built with an explicit coroutine context
 * next to the completion.
 */
package core.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.ResultKt;

public final class SuspendWithReceiver extends ContinuationImpl {

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public SuspendWithReceiver(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }
}
