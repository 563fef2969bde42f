/*
 * Stores and reads CoinUsdRate rows in coin_usd_rates through Room. The BigDecimal price is turned
 * to text with Converters when written and turned back when read. Every write goes through
 * insertAll, which runs the adapter inside one transaction; insert wraps one rate in a list, and
 * save waits on insert. Reads build a statement for the private ListQuery, which maps each cursor
 * row. The observed reads hand it, with TABLES, to h1.d_2.a, while getRates acquires a fresh
 * statement for each subscription and releases it when the Single ends.
 */
package credentials;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import rates.CoinUsdRate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The {@link CoinUsdRateDao} Room generates: one row of coin_usd_rates per asset key, the price kept
 * as decimal text; writing a key again replaces its row.
 */
public final class CoinUsdRateDao_Impl implements CoinUsdRateDao {
    private static final String[] TABLES = {"coin_usd_rates"};

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CoinUsdRate> __insertionAdapterOfCoinUsdRate;

    public CoinUsdRateDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCoinUsdRate = new EntityInsertionAdapter<CoinUsdRate>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // With OR REPLACE, storing the same asset_id twice leaves one row holding the
                // second price and the second updated_at, and no constraint error is raised.
                return "INSERT OR REPLACE INTO `coin_usd_rates` (`asset_id`,`price`,`updated_at`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final CoinUsdRate entity) {
                statement.bindString(1, entity.getKey());
                // The price is bound as the string that Converters.fromBigDecimal returns.
                // ListQuery reads it back through Converters.toBigDecimal, so the two must stay
                // inverses of each other.
                statement.bindString(2, Converters.fromBigDecimal(entity.getRate()));
                statement.bindLong(3, entity.getUpdatedAt());
            }
        };
    }

    @Override
    public Flowable<List<CoinUsdRate>> observeAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM coin_usd_rates", 0);
        return h1.d_2.a(__db, TABLES, new ListQuery(_statement));
    }

    @Override
    public Flowable<List<CoinUsdRate>> observeByKey(final String key) {
        // The result is a list: a key with no stored row gives an empty list, not an error.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM coin_usd_rates WHERE asset_id = ?", 1);
        _statement.bindString(1, key);
        return h1.d_2.a(__db, TABLES, new ListQuery(_statement));
    }

    @Override
    public Single<List<CoinUsdRate>> getRates(final String key) {
        // A fresh statement is acquired and bound for each subscription and released by doFinally,
        // so the Single can be subscribed again.
        return Single.defer(() -> {
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM coin_usd_rates WHERE asset_id = ?", 1);
            _statement.bindString(1, key);
            return Single.fromCallable(new ListQuery(_statement)).doFinally(_statement::release);
        });
    }

    @Override
    public Completable insert(final CoinUsdRate rate) {
        // A single rate takes the batch path, so all writes share one transaction routine.
        return insertAll(Collections.singletonList(rate));
    }

    @Override
    public Completable insertAll(final List<CoinUsdRate> rates) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                __db.beginTransaction();
                try {
                    // The whole list is written in one transaction: if any row throws, none of the
                    // list is kept. An empty list commits nothing and completes.
                    __insertionAdapterOfCoinUsdRate.insert(rates);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public void save(final CoinUsdRate rate) {
        // blockingAwait subscribes and waits on the calling thread, and any insert error is
        // rethrown there.
        insert(rate).blockingAwait();
    }

    /** Runs a query on coin_usd_rates and reads every row into a {@link CoinUsdRate}. */
    private final class ListQuery implements Callable<List<CoinUsdRate>> {
        private final RoomSQLiteQuery statement;

        ListQuery(final RoomSQLiteQuery statement) {
            this.statement = statement;
        }

        @Override
        public List<CoinUsdRate> call() {
            final Cursor _cursor = DBUtil.query(__db, statement, false, null);
            try {
                final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_id");
                // price holds text, which Converters.toBigDecimal turns back into the rate below.
                final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
                final List<CoinUsdRate> _result = new ArrayList<CoinUsdRate>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(new CoinUsdRate(
                            _cursor.getString(_cursorIndexOfKey),
                            Converters.toBigDecimal(_cursor.getString(_cursorIndexOfRate)),
                            _cursor.getLong(_cursorIndexOfUpdatedAt)));
                }
                return _result;
            } finally {
                _cursor.close();
            }
        }
    }
}
