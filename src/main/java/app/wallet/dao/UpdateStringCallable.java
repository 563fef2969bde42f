package app.wallet.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

public final class UpdateStringCallable implements Callable {
    public final WalletDaoImpl owner;
    public final String address;

    public UpdateStringCallable(WalletDaoImpl dao, String address) {
        this.owner = dao;
        this.address = address;
    }

    /**
     * Binds address to the single placeholder of deleteStringByCodeStatement. The statement is
     * handed back in the outer finally, and a throw from the update propagates without a result.
     */
    @Override
    public final Object call() throws Exception {
        WalletDaoImpl dao = this.owner;
        f1.u_2 statement = dao.deleteStringByCodeStatement;
        f1.n_2 database = dao.database;
        SupportSQLiteStatement newStatement = statement.a();
        newStatement.bindString(1, this.address);

        Yn.D_2 result;
        try {
            database.c();

            try {
                newStatement.executeUpdateDelete();
                database.n();
                result = Yn.D_2.a;
            } finally {
                database.k();
            }
        } finally {
            statement.c(newStatement);
        }
        return result;
    }
}
