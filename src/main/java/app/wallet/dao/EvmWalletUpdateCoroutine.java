package app.wallet.dao;

import app.wallet.model.WalletAccount;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body for EvmWalletDao's update. It never returns coroutineSingletons and returns
 * Yn.D_2.a right after dao.update.
 */
@go.e_2(c = "io.noone.androidcore.evm_based.data.database.dao.EvmWalletDao$update$2",
        f = "EvmWalletDao.kt",
        l = {},
        m = "invokeSuspend")
public final class EvmWalletUpdateCoroutine extends go.i_2 implements oo.p_2 {
    public final EvmWalletDao dao;
    public final WalletAccount wallet;

    public EvmWalletUpdateCoroutine(EvmWalletDao evmWalletDao,
                                    WalletAccount wallet,
                                    eo.d_2<? super EvmWalletUpdateCoroutine> continuation) {
        super(2, (eo.d_2) continuation);
        this.dao = evmWalletDao;
        this.wallet = wallet;
    }

    @Override
    public final eo.d_2<Yn.D_2> create(Object obj, eo.d_2<?> continuation) {
        // Each create gives a new instance with the same dao and wallet; obj is ignored.
        return (eo.d_2<Yn.D_2>) (eo.d_2) new EvmWalletUpdateCoroutine(this.dao, this.wallet, (eo.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a CoroutineScope, or the cast throws ClassCastException.
        return ((EvmWalletUpdateCoroutine) (Object) create((CoroutineScope) scope, (eo.d_2) continuation)).invokeSuspend(Yn.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        fo.a_2 coroutineSingletons = fo.a_2.COROUTINE_SUSPENDED;
        Yn.o_2.b(result);
        this.dao.update(this.wallet);
        return Yn.D_2.a;
    }
}
