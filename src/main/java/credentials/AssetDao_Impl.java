/*
 * Maps AssetEntity rows to and from the assets table through Room. A single insertion adapter
 * writes rows. Each read builds a RoomSQLiteQuery, binds its arguments and hands it to the private
 * ListQuery, which turns the cursor into entities. The observed reads (fetchAll, observe,
 * observeByKey, observeByFamily) bind their statement once and pass it, with TABLES, to h1.d_2.a,
 * while observeAsset wraps ListQuery in a coroutine Flow. The one-shot reads acquire their
 * statement only at subscription time and release it when the Single ends; getAll runs on the
 * calling thread. The single insert runs inside a transaction, so a failed insert leaves the table
 * unchanged.
 */
package credentials;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.AssetEntity;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The {@link AssetDao} Room generates: queries on the assets table, the streams re-run whenever the
 * table changes.
 */
public final class AssetDao_Impl implements AssetDao {
    /**
     * The table names handed along with each observed query; the Flow of observeAsset runs its
     * query again whenever any table listed here changes.
     */
    private static final String[] TABLES = {"assets"};

    /**
     * Shared by every query and by the insertion adapter: all statements, cursors and transactions
     * of this DAO go through it.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor; it compiles the SQL of createQuery and calls bind for each
     * entity it inserts.
     */
    private final EntityInsertionAdapter<AssetEntity> __insertionAdapterOfAssetEntity;

    public AssetDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAssetEntity = new EntityInsertionAdapter<AssetEntity>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Twenty-one columns, numbered 1 to 21 in the same order bind uses, so a new
                // column needs both a new placeholder here and a new index in bind. With OR
                // IGNORE, a conflicting row is skipped instead of failing, so insert completes
                // either way.
                return "INSERT OR IGNORE INTO `assets` (`id_credential`,`id`,`asset_name`,`shortname`,`asset_decimals`,`contract`,"
                        + "`family`,`category`,`dark_logo`,`light_logo`,`asset_index`,`asset_is_cashback`,`evm_chain_id`,`evm_family`,"
                        + "`evm_chain_icon_dark`,`evm_chain_icon_light`,`evm_family_shortname`,`evm_family_fullname`,`parent_asset_id`,"
                        + "`status`,`family_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final AssetEntity entity) {
                // Bind indexes are 1-based and must follow the column list above. The required
                // text columns use bindString directly, so their getters are expected to return
                // non-null values.
                statement.bindLong(1, entity.getIdCredential());
                statement.bindString(2, entity.getId());
                statement.bindString(3, entity.getName());
                statement.bindString(4, entity.getShortName());
                statement.bindLong(5, entity.getDecimals());
                statement.bindString(6, entity.getContract());
                statement.bindString(7, entity.getFamily());
                statement.bindString(8, entity.getCategory());
                // The logos may be absent, so they go through bindText, which writes SQL NULL
                // instead of a string.
                bindText(statement, 9, entity.getDarkLogo());
                bindText(statement, 10, entity.getLightLogo());
                statement.bindLong(11, entity.getIndex());
                // SQLite has no boolean type, so cashback is stored as 1 or 0; ListQuery reads it
                // back as a value other than 0.
                statement.bindLong(12, entity.isCashback() ? 1 : 0);
                // The chain id is a nullable Long, and unboxing null for bindLong would throw, so
                // null gets its own NULL branch.
                if (entity.getEvmChainId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, entity.getEvmChainId());
                }
                bindText(statement, 14, entity.getEvmFamily());
                bindText(statement, 15, entity.getEvmChainIconDark());
                bindText(statement, 16, entity.getEvmChainIconLight());
                bindText(statement, 17, entity.getEvmFamilyShortName());
                bindText(statement, 18, entity.getEvmFamilyFullName());
                statement.bindString(19, entity.getParentAssetId());
                // The row has no status or family name of its own: both are stored empty.
                statement.bindString(20, "");
                statement.bindString(21, "");
            }

            // The null-or-string helper for the optional text columns 9, 10 and 14 to 18.
            private void bindText(final SupportSQLiteStatement statement, final int index, final String value) {
                if (value == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindString(index, value);
                }
            }
        };
    }

    @Override
    public Flowable<List<AssetEntity>> fetchAll() {
        // Bound once; ListQuery reuses this same statement each time the query runs.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM assets", 0);
        return h1.d_2.a(__db, TABLES, new ListQuery(_statement));
    }

    @Override
    public List<AssetEntity> getAll() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM assets", 0);
        // Room's guard against a blocking call made inside a suspending transaction. After it
        // passes, the query runs synchronously on the calling thread.
        __db.assertNotSuspendingTransaction();
        try {
            return new ListQuery(_statement).call();
        } finally {
            // Gives the pooled statement back to Room whether the read returns or throws.
            _statement.release();
        }
    }

    @Override
    public Single<List<AssetEntity>> getAssets() {
        // defer acquires a fresh statement for each subscription, so the Single can be subscribed
        // again after doFinally has released the statement of the previous run.
        return Single.defer(() -> {
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM assets", 0);
            return Single.fromCallable(new ListQuery(_statement)).doFinally(_statement::release);
        });
    }

    @Override
    public Flowable<List<AssetEntity>> observe(final int credentialId, final String assetId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM assets WHERE id_credential = ? AND id = ?", 2);
        _statement.bindLong(1, credentialId);
        // Both conditions must hold, so only the rows of one credential with that exact asset id
        // come back.
        _statement.bindString(2, assetId);
        return h1.d_2.a(__db, TABLES, new ListQuery(_statement));
    }

    @Override
    public Flowable<List<AssetEntity>> observeByKey(final String key) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM assets WHERE id = ? OR contract = ?", 2);
        // The same key fills both placeholders, so a row matches by its id or by its contract. A
        // key that equals one asset's id and another asset's contract returns both rows.
        _statement.bindString(1, key);
        _statement.bindString(2, key);
        return h1.d_2.a(__db, TABLES, new ListQuery(_statement));
    }

    @Override
    public Flowable<List<AssetEntity>> observeByFamily(final Integer credentialId, final String family,
            final String category) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
                "SELECT * FROM assets WHERE (? IS NULL OR id_credential = ?) AND family = ? AND category = ?", 4);
        // A null credential binds NULL to both of the first placeholders, which makes "? IS NULL"
        // true and drops the credential filter: (null, "trx", "coin") gives the trx coins of every
        // credential. (3, "trx", "coin") binds 3 twice, so the first test is false and only rows
        // with id_credential 3 pass.
        if (credentialId == null) {
            _statement.bindNull(1);
            _statement.bindNull(2);
        } else {
            _statement.bindLong(1, credentialId);
            _statement.bindLong(2, credentialId);
        }
        _statement.bindString(3, family);
        _statement.bindString(4, category);
        return h1.d_2.a(__db, TABLES, new ListQuery(_statement));
    }

    @Override
    public Flow<AssetEntity> observeAsset(final String id) {
        // LIMIT 1 keeps at most one row; the callable below turns an empty result into null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM assets WHERE id = ? LIMIT 1", 1);
        _statement.bindString(1, id);
        final ListQuery _query = new ListQuery(_statement);
        // false means each run is not wrapped in a transaction. The Flow calls the callable again
        // after a change to any table in TABLES, and every run reuses the one bound statement.
        return CoroutinesRoom.createFlow(__db, false, TABLES, new Callable<AssetEntity>() {
            @Override
            public AssetEntity call() {
                final List<AssetEntity> _rows = _query.call();
                return _rows.isEmpty() ? null : _rows.get(0);
            }
        });
    }

    @Override
    public Single<List<AssetEntity>> loadAll(final List<String> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM assets WHERE id IN (");
        // One placeholder per id: three ids give "IN (?,?,?)". Because the SQL is fixed at this
        // point, the number of bound ids must stay equal to ids.size().
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The copy fixes the ids bound at each subscription to those passed now. This keeps them
        // in step with the placeholder count even if the caller's list changes later.
        final List<String> _ids = new ArrayList<String>(ids);
        return Single.defer(() -> {
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _ids.size());
            int _argIndex = 1;
            for (final String _item : _ids) {
                _statement.bindString(_argIndex, _item);
                _argIndex++;
            }
            return Single.fromCallable(new ListQuery(_statement)).doFinally(_statement::release);
        });
    }

    @Override
    public Completable insert(final AssetEntity asset) {
        // Nothing is written until the Completable is subscribed; the insert then runs on the
        // subscribing thread.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfAssetEntity.insert(asset);
                    // Without this mark, endTransaction rolls the transaction back. An insert that
                    // throws therefore commits nothing.
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /** Runs a query on the assets table and reads every row into an {@link AssetEntity}. */
    private final class ListQuery implements Callable<List<AssetEntity>> {
        /**
         * Bound by the caller; ListQuery reads it but never binds or releases it.
         */
        private final RoomSQLiteQuery statement;

        ListQuery(final RoomSQLiteQuery statement) {
            this.statement = statement;
        }

        @Override
        public List<AssetEntity> call() {
            final Cursor _cursor = DBUtil.query(__db, statement, false, null);
            try {
                // getColumnIndexOrThrow fails when the result lacks a column, so every read breaks
                // if a query stops selecting one of these names. The status and family_name
                // columns are not looked up here and are never read back.
                final int _cursorIndexOfIdCredential = CursorUtil.getColumnIndexOrThrow(_cursor, "id_credential");
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_name");
                final int _cursorIndexOfShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "shortname");
                final int _cursorIndexOfDecimals = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_decimals");
                final int _cursorIndexOfContract = CursorUtil.getColumnIndexOrThrow(_cursor, "contract");
                final int _cursorIndexOfFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "family");
                final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
                final int _cursorIndexOfDarkLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "dark_logo");
                final int _cursorIndexOfLightLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "light_logo");
                final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_index");
                final int _cursorIndexOfIsCashback = CursorUtil.getColumnIndexOrThrow(_cursor, "asset_is_cashback");
                final int _cursorIndexOfEvmChainId = CursorUtil.getColumnIndexOrThrow(_cursor, "evm_chain_id");
                final int _cursorIndexOfEvmFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "evm_family");
                final int _cursorIndexOfEvmChainIconDark = CursorUtil.getColumnIndexOrThrow(_cursor, "evm_chain_icon_dark");
                final int _cursorIndexOfEvmChainIconLight = CursorUtil.getColumnIndexOrThrow(_cursor, "evm_chain_icon_light");
                final int _cursorIndexOfEvmFamilyShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "evm_family_shortname");
                final int _cursorIndexOfEvmFamilyFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "evm_family_fullname");
                final int _cursorIndexOfParentAssetId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_asset_id");
                // getCount sizes the list to the number of rows before the loop fills it.
                final List<AssetEntity> _result = new ArrayList<AssetEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // The arguments follow the order of AssetEntity's constructor. Nullable
                    // columns are checked with isNull first, because getLong would turn NULL into
                    // 0.
                    _result.add(new AssetEntity(
                            _cursor.getInt(_cursorIndexOfIdCredential),
                            _cursor.getString(_cursorIndexOfId),
                            _cursor.getString(_cursorIndexOfName),
                            _cursor.getString(_cursorIndexOfShortName),
                            _cursor.getInt(_cursorIndexOfDecimals),
                            _cursor.getString(_cursorIndexOfContract),
                            _cursor.getString(_cursorIndexOfFamily),
                            _cursor.getString(_cursorIndexOfCategory),
                            _cursor.isNull(_cursorIndexOfDarkLogo) ? null : _cursor.getString(_cursorIndexOfDarkLogo),
                            _cursor.isNull(_cursorIndexOfLightLogo) ? null : _cursor.getString(_cursorIndexOfLightLogo),
                            _cursor.getInt(_cursorIndexOfIndex),
                            _cursor.getInt(_cursorIndexOfIsCashback) != 0,
                            _cursor.isNull(_cursorIndexOfEvmChainId) ? null : _cursor.getLong(_cursorIndexOfEvmChainId),
                            _cursor.isNull(_cursorIndexOfEvmFamily) ? null : _cursor.getString(_cursorIndexOfEvmFamily),
                            _cursor.isNull(_cursorIndexOfEvmChainIconDark) ? null : _cursor.getString(_cursorIndexOfEvmChainIconDark),
                            _cursor.isNull(_cursorIndexOfEvmChainIconLight) ? null : _cursor.getString(_cursorIndexOfEvmChainIconLight),
                            _cursor.isNull(_cursorIndexOfEvmFamilyShortName) ? null : _cursor.getString(_cursorIndexOfEvmFamilyShortName),
                            _cursor.isNull(_cursorIndexOfEvmFamilyFullName) ? null : _cursor.getString(_cursorIndexOfEvmFamilyFullName),
                            _cursor.getString(_cursorIndexOfParentAssetId)));
                }
                return _result;
            } finally {
                // The cursor is closed on success and on error; the statement stays with whoever
                // created it.
                _cursor.close();
            }
        }
    }
}
