/*
 * Lists pairings as a suspending call: getListOfSettledPairings runs a nested coroutine body
 * inside a supervisor scope. The body reads every pairing from the injected pairing interface and
 * converts each one to the internal Pairing model. It keeps only that model's topic and peer app
 * metadata in an EngineDO.f_2. In the body, create makes a fresh instance for each run, invoke
 * starts it, and invokeSuspend does the work in one pass without ever suspending.
 */
package app.sessions;

import com.reown.android.Core;
import com.reown.android.internal.common.model.Pairing;
import com.reown.android.pairing.client.PairingInterface;
import com.reown.android.pairing.model.mapper.PairingMapperKt;
import com.reown.sign.engine.model.EngineDO;
import com.reown.sign.engine.use_case.calls.GetPairingsUseCaseInterface;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;

public final class GetPairingsUseCase implements GetPairingsUseCaseInterface {
    /**
     * Read afresh on each call, so the result reflects the pairings this interface holds at that
     * moment.
     */
    public final PairingInterface pairingInterface;

    public GetPairingsUseCase(PairingInterface pairingInterface) {
        this.pairingInterface = pairingInterface;
    }

    @Override
    public final Object getListOfSettledPairings(kotlin.coroutines.Continuation<? super List<EngineDO.f_2>> continuation) {
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.reown.sign.engine.use_case.calls.GetPairingsUseCase$getListOfSettledPairings$2", f = "GetPairingsUseCase.kt", l = {}, m = "invokeSuspend")
        final class SettledPairingsBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
            public SettledPairingsBlock(kotlin.coroutines.Continuation<? super SettledPairingsBlock> completion) {
                super(2, (kotlin.coroutines.Continuation) completion);
            }

            @Override
            public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
                return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SettledPairingsBlock((kotlin.coroutines.Continuation) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                return ((SettledPairingsBlock) (Object) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the coroutine was resumed with a failure; otherwise the body runs
                // straight through without suspending.
                kotlin.ResultKt.throwOnFailure(result);
                Iterable pairings = GetPairingsUseCase.this.pairingInterface.getPairings();
                // Presizes the list to the pairing count when getPairings returns a Collection,
                // and to 10 otherwise.
                ArrayList list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairings, 10));
                for (Core.Model.Pairing pairing : (Iterable<Core.Model.Pairing>) pairings) {
                    Pairing mapped = PairingMapperKt.toPairing(pairing);
                    // Only the topic and the peer metadata survive the mapping; the output keeps
                    // the input order.
                    list.add(new EngineDO.f_2(mapped.getTopic(), mapped.getPeerAppMetaData()));
                }
                return list;
            }
        }
        // The instance built with a null completion serves as a template; supervisorScope makes
        // the running copy through create with its own continuation, then returns the list or the
        // suspension marker.
        return SupervisorKt.supervisorScope(new SettledPairingsBlock(null), continuation);
    }
}
