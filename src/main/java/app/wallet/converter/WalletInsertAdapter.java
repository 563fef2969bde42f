/*
 * Inserts bch or tron wallet entities through Room's insertion adapter, picking the table by the
 * variant given at construction: 0 writes bch_wallets and any other value writes tron_wallets.
 * createQuery() and bind() switch on the same variant, so the entity passed in and the DAO held
 * must match it. Both statements use INSERT OR REPLACE, so a row with a clashing key is replaced
 * rather than failing the insert.
 */
package app.wallet.converter;

import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;
import datasource.WalletDao;
import entity.BchWalletEntity;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

import tron.TronWalletDaoImpl;
import tron.TronWalletEntity;

public final class WalletInsertAdapter extends androidx.room.EntityInsertionAdapter {

    /**
     * Read by both createQuery() and bind(); it is final, so one adapter always handles one table.
     */
    public final int variant;

    /**
     * Cast in bind() to WalletDaoImpl for variant 0 or TronWalletDaoImpl otherwise, to reach its
     * converters; passing the other kind throws ClassCastException.
     */
    public final WalletDao dao;

    public WalletInsertAdapter(WalletDao walletDao, AppDatabase_Impl database, int i) {
        super(database);
        this.variant = i;
        this.dao = walletDao;
    }

    public final String createQuery() {
        switch (this.variant) {
            case 0:
                return "INSERT OR REPLACE INTO `bch_wallets` (`id_credential`,`address_type`,`decimals`,`name`,`short_name`,`alias`,`block_height`,`balance`,`sorting`,`last_sync_time`,`in_index`,`out_index`,`wallet_id`,`asset_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // The entity's assetId is written to the column named tron_wallets_asset_id, the
                // fifth placeholder.
                return "INSERT OR REPLACE INTO `tron_wallets` (`id_credential`,`block_height`,`balance`,`sorting`,`tron_wallets_asset_id`,`last_sync_time`,`wallet_id`,`energy_total`,`energy_available`,`net_total`,`net_available`,`frozen_for_energy`,`frozen_for_net`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    /**
     * Bind positions are 1-based and follow the column list in createQuery() exactly. Adding or reordering a
     * column means changing both together.
     */
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.variant) {
            case 0:
                // For variant 0 the object must be a BchWalletEntity, or this cast throws
                // ClassCastException.
                BchWalletEntity wallet = (BchWalletEntity) obj;
                supportSQLiteStatement.bindLong(1, wallet.idCredential);
                supportSQLiteStatement.bindString(2, wallet.addressType);
                supportSQLiteStatement.bindLong(3, wallet.decimals);
                supportSQLiteStatement.bindString(4, wallet.name);
                supportSQLiteStatement.bindString(5, wallet.shortName);
                supportSQLiteStatement.bindString(6, wallet.alias);
                WalletDaoImpl walletDao = (WalletDaoImpl) this.dao;
                // Block height and balance go to positions 7 and 8 via LoaderMapper with the DAO's
                // converters, matching how the row loaders read them back as strings.
                LoaderMapper.bindBigInteger(walletDao.converters, wallet.blockHeight, supportSQLiteStatement, 7);
                LoaderMapper.bindBigInteger(walletDao.converters, wallet.balance, supportSQLiteStatement, 8);
                supportSQLiteStatement.bindLong(9, wallet.sorting);
                supportSQLiteStatement.bindLong(10, wallet.lastSyncTime);
                supportSQLiteStatement.bindLong(11, wallet.inIndex);
                supportSQLiteStatement.bindLong(12, wallet.outIndex);
                supportSQLiteStatement.bindString(13, wallet.walletId);
                supportSQLiteStatement.bindString(14, wallet.assetId);
                // Returning here keeps the bch case from falling into the tron bindings.
                return;
            default:
                TronWalletEntity tronWallet = (TronWalletEntity) obj;
                supportSQLiteStatement.bindLong(1, tronWallet.idCredential);
                TronWalletDaoImpl tronWalletDao = (TronWalletDaoImpl) this.dao;
                LoaderMapper.bindBigInteger(tronWalletDao.converters, tronWallet.blockHeight, supportSQLiteStatement, 2);
                LoaderMapper.bindBigInteger(tronWalletDao.converters, tronWallet.balance, supportSQLiteStatement, 3);
                supportSQLiteStatement.bindLong(4, tronWallet.sorting);
                supportSQLiteStatement.bindString(5, tronWallet.assetId);
                supportSQLiteStatement.bindLong(6, tronWallet.lastSyncTime);
                supportSQLiteStatement.bindString(7, tronWallet.walletId);
                // Positions 8 to 13 put the energy pair before the net pair, the reverse of the
                // tron UPDATE in WalletAssetStatement, so bind code can't be copied between them
                // unchanged. Each value is turned to text by Converters.valueToString.
                supportSQLiteStatement.bindString(8, Converters.valueToString(tronWallet.energyTotal));
                supportSQLiteStatement.bindString(9, Converters.valueToString(tronWallet.energyAvailable));
                supportSQLiteStatement.bindString(10, Converters.valueToString(tronWallet.netTotal));
                supportSQLiteStatement.bindString(11, Converters.valueToString(tronWallet.netAvailable));
                supportSQLiteStatement.bindString(12, Converters.valueToString(tronWallet.frozenForEnergy));
                supportSQLiteStatement.bindString(13, Converters.valueToString(tronWallet.frozenForNet));
                return;
        }
    }
}
