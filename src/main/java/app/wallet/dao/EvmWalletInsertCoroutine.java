/*
 * Suspend lambda of arity two whose body performs EvmWalletDao.insert for one wallet. invoke
 * builds a fresh instance through create and runs invokeSuspend at once, so the blocking insert
 * happens on the thread that calls invoke.
 */
package app.wallet.dao;

import app.wallet.model.WalletAccount;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body for EvmWalletDao's insert. It never returns coroutineSingletons and returns
 * Unit.INSTANCE right after dao.insert.
 */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "io.noone.androidcore.evm_based.data.database.dao.EvmWalletDao$insert$2",
        f = "EvmWalletDao.kt",
        l = {},
        m = "invokeSuspend")
public final class EvmWalletInsertCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    // Both fields are fixed at construction and carried into every instance that create makes.
    public final EvmWalletDao dao;
    public final WalletAccount wallet;

    public EvmWalletInsertCoroutine(EvmWalletDao evmWalletDao,
                                    WalletAccount wallet,
                                    kotlin.coroutines.Continuation<? super EvmWalletInsertCoroutine> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.dao = evmWalletDao;
        this.wallet = wallet;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        // The scope argument obj is ignored; only the completion continuation differs between
        // copies.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new EvmWalletInsertCoroutine(this.dao, this.wallet, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope must be a CoroutineScope, or the cast throws ClassCastException. Unit is
        // passed as the first result because the body starts from its beginning.
        return ((EvmWalletInsertCoroutine) (Object) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if this coroutine was resumed with a failed Result, so insert
        // runs only after a successful resume.
        kotlin.ResultKt.throwOnFailure(result);
        this.dao.insert(this.wallet);
        return kotlin.Unit.INSTANCE;
    }
}
