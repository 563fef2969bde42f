/*
 * Resumption state for SessionAuthenticateUseCase.b, holding a CompletableDeferred alongside the
 * result and label. Resuming saves the result, sets the label's sign bit and calls b again with
 * itself.
 */
package app.sessions;

import kotlinx.coroutines.CompletableDeferred;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.reown.sign.engine.use_case.calls.SessionAuthenticateUseCase", f = "SessionAuthenticateUseCase.kt", l = {212, 227}, m = "publishSessionProposeDeferred-BWLJW6A")
public final class PublishProposeDeferredContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stateLabel;
    public CompletableDeferred deferred;
    public Object result;
    public final SessionAuthenticateUseCase useCase;

    public PublishProposeDeferredContinuation(SessionAuthenticateUseCase useCase, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        // The three other arguments are null; the state travels in this object.
        Object outcome = SessionAuthenticateUseCase.b(this.useCase, null, null, null, this);
        // A suspension marker is passed up as it is; any other outcome is wrapped in Yn.n_2 before
        // returning.
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Yn.n_2<>(outcome);
    }
}
