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

/**
 * Lists settled pairings, keeping only each pairing's topic and peer metadata.
 */
public final class GetPairingsUseCase implements GetPairingsUseCaseInterface {
    public final PairingInterface pairingInterface;

    public GetPairingsUseCase(PairingInterface pairingInterface) {
        this.pairingInterface = pairingInterface;
    }

    @Override
    public final Object getListOfSettledPairings(eo.d_2<? super List<EngineDO.f_2>> continuation) {
        @go.e_2(c = "com.reown.sign.engine.use_case.calls.GetPairingsUseCase$getListOfSettledPairings$2", f = "GetPairingsUseCase.kt", l = {}, m = "invokeSuspend")
        final class SettledPairingsBlock extends go.i_2 implements oo.p_2 {
            public SettledPairingsBlock(eo.d_2<? super SettledPairingsBlock> completion) {
                super(2, (eo.d_2) completion);
            }

            @Override
            public final eo.d_2<Yn.D_2> create(Object value, eo.d_2<?> completion) {
                return (eo.d_2<Yn.D_2>) (eo.d_2) new SettledPairingsBlock((eo.d_2) completion);
            }

            @Override
            public final Object invoke(Object scope, Object completion) {
                // A fresh block is created per call, so runs never share state.
                return ((SettledPairingsBlock) (Object) create((CoroutineScope) scope, (eo.d_2) completion)).invokeSuspend(Yn.D_2.a);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                fo.a_2 suspended = fo.a_2.COROUTINE_SUSPENDED;
                Yn.o_2.b(result);
                // Pairings are read once per call; an empty result gives an empty list.
                Iterable pairings = GetPairingsUseCase.this.pairingInterface.getPairings();
                ArrayList list = new ArrayList<>(Zn.q_2.F(pairings, 10));
                for (Core.Model.Pairing pairing : (Iterable<Core.Model.Pairing>) pairings) {
                    // Each public pairing model goes through the internal Pairing first, because
                    // that type supplies topic and peer metadata.
                    Pairing mapped = PairingMapperKt.toPairing(pairing);
                    list.add(new EngineDO.f_2(mapped.getTopic(), mapped.getPeerAppMetaData()));
                }
                return list;
            }
        }
        // supervisorScope means a failing child does not cancel its siblings; this block never
        // suspends.
        return SupervisorKt.supervisorScope(new SettledPairingsBlock(null), continuation);
    }
}
