/*
 * Lists sessions as a suspending call. Inside a supervisor scope, the nested body reads every
 * stored session. It keeps those whose n flag is set and whose b value Bc.e_2.f accepts. Each kept
 * session is copied with this app's metadata and the peer metadata the repository holds for its
 * topic, and the copies are converted with Q7.a_2.b. The body never suspends, so the three passes
 * run in one go on each call.
 */
package app.sessions;

import com.reown.android.internal.common.model.AppMetaData;
import com.reown.android.internal.common.model.AppMetaDataType;
import com.reown.android.internal.common.storage.metadata.MetadataStorageRepositoryInterface;
import com.reown.sign.engine.model.EngineDO;
import com.reown.sign.engine.use_case.calls.GetSessionsUseCaseInterface;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.SupervisorKt;

public final class GetSessionsUseCase implements GetSessionsUseCaseInterface {
    public final MetadataStorageRepositoryInterface metadataRepository;
    public final i8.a_2 sessionStorage;
    /**
     * Passed into the copy of every kept session, the same object each time.
     */
    public final AppMetaData selfMetadata;

    public GetSessionsUseCase(MetadataStorageRepositoryInterface metadataStorageRepositoryInterface, i8.a_2 sessionStorage, AppMetaData appMetaData) {
        this.metadataRepository = metadataStorageRepositoryInterface;
        this.sessionStorage = sessionStorage;
        this.selfMetadata = appMetaData;
    }

    @Override
    public final Object getListOfSettledSessions(kotlin.coroutines.Continuation<? super List<EngineDO.j_2>> continuation) {
        @kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.reown.sign.engine.use_case.calls.GetSessionsUseCase$getListOfSettledSessions$2", f = "GetSessionsUseCase.kt", l = {}, m = "invokeSuspend")
        final class SettledSessionsBlock extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {
            public SettledSessionsBlock(kotlin.coroutines.Continuation<? super SettledSessionsBlock> completion) {
                super(2, (kotlin.coroutines.Continuation) completion);
            }

            @Override
            public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
                return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new SettledSessionsBlock((kotlin.coroutines.Continuation) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                return ((SettledSessionsBlock) (Object) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(result);
                GetSessionsUseCase useCase = GetSessionsUseCase.this;
                // Read once per call; the three passes below keep the storage order.
                Iterable sessions = useCase.sessionStorage.e();
                ArrayList active = new ArrayList<>();
                for (Object item : sessions) {
                    K7.a_2 session = (K7.a_2) item;
                    // Both tests must pass; a session failing either one is dropped before any
                    // metadata lookup, so the repository is queried only for kept sessions.
                    if (session.n && Bc.e_2.f(session.b)) {
                        active.add(item);
                    }
                }
                // Presized to the number of kept sessions, since each one yields exactly one copy.
                ArrayList withMetadata = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(active, 10));
                for (K7.a_2 session : (ArrayList<K7.a_2>) active) {
                    AppMetaData selfMetadata = useCase.selfMetadata;
                    w7.d_2 topic = session.a;
                    AppMetaDataType type = AppMetaDataType.PEER;
                    // One repository lookup per kept session, keyed by its topic and the PEER
                    // type; the result goes straight into the copy.
                    withMetadata.add(K7.a_2.a(session, selfMetadata, useCase.metadataRepository.getByTopicAndType(topic, type), 65215));
                }
                ArrayList mapped = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(withMetadata, 10));
                for (K7.a_2 session : (ArrayList<K7.a_2>) withMetadata) {
                    // Final conversion, one output per kept session; an empty store, or no session
                    // passing the filter, gives an empty list.
                    mapped.add(Q7.a_2.b(session));
                }
                return mapped;
            }
        }
        // Starts the body under supervisorScope and returns its list, or the suspension marker.
        return SupervisorKt.supervisorScope(new SettledSessionsBlock(null), continuation);
    }
}
