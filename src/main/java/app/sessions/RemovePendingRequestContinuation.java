/*
 * Resumption state for RespondSessionRequestUseCase.a, which also keeps a caller use case and a
 * start time. Resuming stores the result, sets the label's sign bit and re-enters a with 0L and
 * itself.
 */
package app.sessions;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.reown.sign.engine.use_case.calls.RespondSessionRequestUseCase", f = "RespondSessionRequestUseCase.kt", l = {115, 121}, m = "removePendingSessionRequestAndEmit")
public final class RemovePendingRequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int stateLabel;
    public RespondSessionRequestUseCase caller;
    public long startTime;
    public final RespondSessionRequestUseCase useCase;
    public Object invokeResult;

    public RemovePendingRequestContinuation(RespondSessionRequestUseCase useCase, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.invokeResult = obj;
        this.stateLabel |= Integer.MIN_VALUE;
        // Unlike the publish continuations, the outcome is returned unwrapped, suspension marker
        // included.
        return RespondSessionRequestUseCase.a(this.useCase, 0L, this);
    }
}
