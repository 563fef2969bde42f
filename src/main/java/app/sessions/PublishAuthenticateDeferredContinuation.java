/*
 * Resumption state for SessionAuthenticateUseCase.a. On resume it saves the result, marks the
 * label and calls a again with itself, wrapping any finished outcome in Yn.n_2.
 */
package app.sessions;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.reown.sign.engine.use_case.calls.SessionAuthenticateUseCase", f = "SessionAuthenticateUseCase.kt", l = 202, m = "publishSessionAuthenticateDeferred-yxL6bBk")
public final class PublishAuthenticateDeferredContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int stateLabel;
    public final SessionAuthenticateUseCase useCase;

    public PublishAuthenticateDeferredContinuation(SessionAuthenticateUseCase useCase, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit and keeps the lower bits, so a label of 1 becomes 0x80000001.
        this.stateLabel |= Integer.MIN_VALUE;
        // All other arguments are null; this object is passed in as the continuation.
        Object outcome = SessionAuthenticateUseCase.a(this.useCase, null, null, null, null, this);
        return outcome == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : new Yn.n_2<>(outcome);
    }
}
