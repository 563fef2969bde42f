package app.wallet.dao;

import app.wallet.model.WalletAccount;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body for EvmWalletDao's insert. It never returns coroutineSingletons and returns
 * Yn.D_2.a right after dao.insert.
 */
@go.e_2(c = "io.noone.androidcore.evm_based.data.database.dao.EvmWalletDao$insert$2",
        f = "EvmWalletDao.kt",
        l = {},
        m = "invokeSuspend")
public final class EvmWalletInsertCoroutine extends go.i_2 implements oo.p_2 {
    public final EvmWalletDao dao;
    public final WalletAccount wallet;

    public EvmWalletInsertCoroutine(EvmWalletDao evmWalletDao,
                                    WalletAccount wallet,
                                    eo.d_2<? super EvmWalletInsertCoroutine> continuation) {
        super(2, (eo.d_2) continuation);
        this.dao = evmWalletDao;
        this.wallet = wallet;
    }

    @Override
    public final eo.d_2<Yn.D_2> create(Object obj, eo.d_2<?> continuation) {
        // Each create gives a new instance with the same dao and wallet; obj is ignored.
        return (eo.d_2<Yn.D_2>) (eo.d_2) new EvmWalletInsertCoroutine(this.dao, this.wallet, (eo.d_2) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // scope must be a CoroutineScope, or the cast throws ClassCastException.
        return ((EvmWalletInsertCoroutine) (Object) create((CoroutineScope) scope, (eo.d_2) continuation)).invokeSuspend(Yn.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        fo.a_2 coroutineSingletons = fo.a_2.COROUTINE_SUSPENDED;
        Yn.o_2.b(result);
        this.dao.insert(this.wallet);
        return Yn.D_2.a;
    }
}
