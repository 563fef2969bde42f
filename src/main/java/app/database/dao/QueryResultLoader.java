/*
 * Wraps a Room query as a Callable whose result type depends on kind, so callers must cast the
 * returned Object to the list type their kind produces. Each call opens a new cursor on the chosen
 * DAO's database and closes it before returning. The query itself is released only in finalize, so
 * call may be repeated.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import model.CredentialRef;

/**
 * Runs query against one of two DAOs, chosen by kind. Kind 0 expects a WalletDao and
 * returns CredentialRef rows. Any other value expects a TokenTransactionDao and returns the first
 * column as strings. A dao of the wrong type throws ClassCastException.
 */
public final class QueryResultLoader implements Callable<Object> {
    public final int kind;
    public final Object dao;
    public final RoomSQLiteQuery query;

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                {
                    // The cast happens before the query runs, so a wrong DAO type fails without
                    // touching the database.
                    final WalletDao token = (WalletDao) dao;
                    final Cursor cursor = androidx.room.util.DBUtil.query(token.database, query, false, null);
                    try {
                        final List<CredentialRef> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Reads positions 0 to 2 as int, string, string, so the query must
                            // select those three columns first and in that order; any later
                            // columns are ignored.
                            final CredentialRef credentialRef = new CredentialRef(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
                            result.add(credentialRef);
                        }
                        return result;
                    } finally {
                        cursor.close();
                    }
                }
            default:
                {
                    final TokenTransactionDao_Impl token = (TokenTransactionDao_Impl) dao;
                    final Cursor cursor = androidx.room.util.DBUtil.query(token.database, query, false, null);
                    try {
                        final List<String> result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Only the first column is read, whatever else the query selects.
                            result.add(cursor.getString(0));
                        }
                        return result;
                    } finally {
                        cursor.close();
                    }
                }
        }
    }

    @Override
    public final void finalize() {
        // Both branches release the same query, so kind has no effect here; the query goes back to
        // Room's pool once the loader is collected.
        switch (kind) {
            case 0:
                query.release();
                break;
            default:
                query.release();
        }
    }

    public QueryResultLoader(Object dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }
}
