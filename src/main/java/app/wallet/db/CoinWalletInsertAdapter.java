/*
 * Writes CoinWallet rows into litecoin_wallets or TronTransaction rows into tron_transactions
 * through Room's insertion adapter. Room asks createQuery() for the SQL and then calls bind() for
 * each entity to fill the numbered placeholders. BigInteger fields are passed to BigIntegerBinder
 * with the Converters held by the dao. The adapter therefore depends on the dao object for those
 * conversions and on the kind for its table and binding.
 */
package app.wallet.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.math.BigInteger;

import app.wallet.coin.CoinWallet;
import app.wallet.converter.BigIntegerBinder;
import app.wallet.tron.AddressSource;
import app.wallet.tron.TronTransaction;
import app.wallet.dao.WalletDaoImpl;
import converter.Converters;
import androidx.room.EntityInsertionAdapter;

/**
 * One insert adapter serves two tables. switching_field picks both the SQL in createQuery() and the binding
 * in bind(), so the cases of the two switches must stay in step.
 */
public final class CoinWalletInsertAdapter extends EntityInsertionAdapter {
    // 0 inserts litecoin wallets, any other value tron transactions.
    public final int switching_field;
    /**
     * Kept only so bind() can reach the dao's __converters.
     */
    public final Object dao;

    /**
     * dao is cast in bind() according to kind: WalletDaoImpl for 0 and AddressSource otherwise.
     * Passing the other type throws ClassCastException on the first insert.
     */
    public CoinWalletInsertAdapter(Object dao, AppDatabase_Impl database, int kind) {
        super(database);
        this.switching_field = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        switch (this.switching_field) {
            case 0:
                // INSERT OR REPLACE overwrites a row that collides on a unique key instead of
                // failing. The fifteen columns are filled by bind() case 0 at indexes 1 to 15, in
                // exactly this order.
                return "INSERT OR REPLACE INTO `litecoin_wallets` (`id_credential`,`address_type`,`decimals`,`name`,`short_name`,`alias`,`block_height`,`balance`,`sorting`,`last_sync_time`,`in_index`,`out_index`,`description`,`wallet_id`,`asset_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // Eleven columns, filled by the default branch of bind() at indexes 1 to 11 in
                // this order.
                return "INSERT OR REPLACE INTO `tron_transactions` (`id_credential`,`transaction_hash`,`value`,`date`,`address_from`,`address_to`,`fee`,`confirmations`,`tx_type`,`wallet_id`,`is_updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement preparedStatement, Object obj) {
        CoinWallet value;
        switch (this.switching_field) {

            case 0:
                // obj must be a CoinWallet; any other entity throws ClassCastException here.
                value = (CoinWallet) obj;
                preparedStatement.bindLong(1, value.credentialId);
                preparedStatement.bindString(2, value.addressType);
                preparedStatement.bindLong(3, value.decimals);
                preparedStatement.bindString(4, value.name);
                preparedStatement.bindString(5, value.shortName);
                preparedStatement.bindString(6, value.alias);
                // One Converters instance serves both BigInteger columns: block height at 7 and
                // balance at 8.
                Converters descriptor2 = ((WalletDaoImpl) this.dao).__converters;
                BigIntegerBinder.bind(descriptor2, value.blockHeight, preparedStatement, 7);
                BigInteger balance = value.balance;
                BigIntegerBinder.bind(descriptor2, balance, preparedStatement, 8);
                preparedStatement.bindLong(9, value.sorting);
                preparedStatement.bindLong(10, value.lastSyncTime);
                preparedStatement.bindLong(11, value.inIndex);
                preparedStatement.bindLong(12, value.outIndex);
                preparedStatement.bindString(13, value.description);
                preparedStatement.bindString(14, value.walletId);
                preparedStatement.bindString(15, value.assetId);
                break;
            default:
                // Every kind other than 0 takes this branch, so the entity must be a
                // TronTransaction.
                TronTransaction tronTransaction = (TronTransaction) obj;
                preparedStatement.bindLong(1, tronTransaction.credentialId);
                preparedStatement.bindString(2, tronTransaction.transactionHash);
                AddressSource descriptor = (AddressSource) this.dao;
                BigIntegerBinder.bind(descriptor.__converters, tronTransaction.value, preparedStatement, 3);
                preparedStatement.bindLong(4, tronTransaction.date);
                preparedStatement.bindString(5, tronTransaction.addressFrom);
                preparedStatement.bindString(6, tronTransaction.addressTo);
                BigInteger fee = tronTransaction.fee;
                BigIntegerBinder.bind(descriptor.__converters, fee, preparedStatement, 7);
                // confirmations is stored as text through Converters.toText rather than as a
                // number.
                preparedStatement.bindString(8, Converters.toText(tronTransaction.confirmations));
                preparedStatement.bindLong(9, tronTransaction.txType);
                preparedStatement.bindString(10, tronTransaction.walletId);
                // SQLite has no boolean type, so the flag is stored as 1 or 0.
                preparedStatement.bindLong(11, tronTransaction.isUpdated ? 1L : 0L);
                break;
        }
    }
}
