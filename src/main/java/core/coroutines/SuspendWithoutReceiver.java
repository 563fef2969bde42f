/*
 * Restricted-suspension counterpart of SuspendWithReceiver: resuming rethrows a failure and
 * otherwise returns the result, and it takes only the completion, the base class supplying its
 * context.
 */
package core.coroutines;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

import kotlin.ResultKt;

public final class SuspendWithoutReceiver extends RestrictedContinuationImpl {

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }

    public SuspendWithoutReceiver(Continuation completion) {
        super(completion);
    }
}
