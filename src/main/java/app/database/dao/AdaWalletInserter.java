/*
 * Writes an AdaWallet into the ada_wallets table as a Room insertion adapter. Room compiles the
 * SQL from createQuery once, then calls bind for each entity to fill the 21 placeholders before
 * executing. A row whose key matches an existing one replaces it, because of INSERT OR REPLACE.
 * The two big-number columns go through BigIntegerBinder with the converter held by the owning
 * WalletDao, so that DAO must be set up before the first insert.
 */
package app.database.dao;

import com.example.cardano.domain.entity.AdaWallet;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import app.wallet.converter.BigIntegerBinder;
import converter.Converters;

public final class AdaWalletInserter extends EntityInsertionAdapter<AdaWallet> {
    /**
     * Read on every bind for its converter; the adapter keeps no other state.
     */
    public final WalletDao dao;

    public AdaWalletInserter(final WalletDao dao, AppDatabase_Impl db) {
        super(db);
        this.dao = dao;
    }

    @NonNull
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `ada_wallets` (`id_credential`,`address_type`,`decimals`,`name`,`short_name`,`alias`,`block_height`,`balance`,`sorting`,`last_sync_time`,`in_index`,`out_index`,`description`,`stake_is_active`,`stake_address`,`stake_reward`,`stake_pool_id`,`stake_apy`,`stake_apy_string`,`wallet_id`,`asset_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(@NonNull SupportSQLiteStatement statement, AdaWallet entity) {
        // Positions follow the column list in createQuery, so adding or reordering a column shifts
        // every later index; for example, wallet_id is the 20th column and gets walletId at 20.
        statement.bindLong(1, entity.idCredential);
        statement.bindString(2, entity.addressType);
        statement.bindLong(3, (long) entity.getDecimals());
        statement.bindString(4, entity.getName());
        statement.bindString(5, entity.getShortName());
        statement.bindString(6, entity.alias);
        WalletDao dao = this.dao;
        BigIntegerBinder.bind(dao.converter, entity.blockHeight, statement, 7);
        // The balance column receives getAvailableBalance().
        BigIntegerBinder.bind(dao.converter, entity.getAvailableBalance(), statement, 8);
        statement.bindLong(9, (long) entity.getSorting());
        statement.bindLong(10, entity.getLastSyncTime());
        statement.bindLong(11, entity.inIndex);
        statement.bindLong(12, entity.outIndex);
        statement.bindString(13, entity.getDescription());
        // Stored as an integer: 1 when active, 0 otherwise.
        statement.bindLong(14, (long) (entity.stakeIsActive ? 1 : 0));
        statement.bindString(15, entity.stakeAddress);
        statement.bindString(16, Converters.encode(entity.stakeReward));
        statement.bindString(17, entity.stakePoolId);
        // Only columns 18 and 19 accept absent values; every other field goes straight to a bind
        // call with no null check.
        String string = Converters.encodeOrNull(entity.stakeApy);
        if (string == null) {
            statement.bindNull(18);
        } else {
            statement.bindString(18, string);
        }
        String str3 = entity.stakeApyString;
        if (str3 == null) {
            statement.bindNull(19);
        } else {
            statement.bindString(19, str3);
        }
        statement.bindString(20, entity.walletId);
        statement.bindString(21, entity.getAssetId());
    }
}
