package app.wallet.dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class InsertTransactionsCallable implements Callable {
    public final InternalTransactionDaoImpl dao;
    public final ArrayList list;

    public InsertTransactionsCallable(InternalTransactionDaoImpl internalTransactionDaoImpl, ArrayList arrayList) {
        this.dao = internalTransactionDaoImpl;
        this.list = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        InternalTransactionDaoImpl internalTransactionDaoImpl = this.dao;
        f1.n_2 roomDatabase = internalTransactionDaoImpl.database;
        roomDatabase.c();
        try {
            internalTransactionDaoImpl.insertAdapter.e(this.list);
            roomDatabase.n();
            return Yn.D_2.a;
        } finally {
            roomDatabase.k();
        }
    }
}
