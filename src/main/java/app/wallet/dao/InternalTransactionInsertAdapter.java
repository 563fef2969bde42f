/*
 * A Room insertion adapter shared by two entity types, with the kind number fixing both the SQL
 * and the binding. Kind 0 writes TransactionRecord rows into evm_internal_transactions for an
 * InternalTransactionDaoImpl owner. Any other kind writes Trc20TokenEntity rows into trc20_tokens
 * for a Trc20TokenDao owner. Both statements use INSERT OR REPLACE, so a row that clashes with an
 * existing key overwrites it. EntityInsertionAdapter builds its statement from createQuery and
 * calls bind for each entity before executing it.
 */
package app.wallet.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallet.converter.BigIntegerBinder;
import app.wallet.model.TransactionRecord;

import converter.Converters;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.math.BigInteger;

import tron.Trc20TokenDao;
import tron.Trc20TokenEntity;

public final class InternalTransactionInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public final int kind;
    /**
     * Typed as Object because its class depends on kind. bind casts it, so an owner that does not
     * match the kind fails with ClassCastException on the first row.
     */
    public final Object owner;

    public InternalTransactionInsertAdapter(Object obj, AppDatabase_Impl appDatabase_Impl, int kind) {
        super(appDatabase_Impl);
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR REPLACE INTO `evm_internal_transactions` (`id_credential`,`block_number`,`time_stamp`,`hash`,`from`,`to`,`value`,`contract_address`,`input`,`type`,`wallet_id`,`confirmations`,`tx_type`,`chain_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
            default:
                return "INSERT OR REPLACE INTO `trc20_tokens` (`id_credential`,`alias`,`sorting`,`balance`,`last_sync_time`,`token_wallet_id`,`wallet_id`,`contract_address`,`asset_id`) VALUES (?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        // This switch must agree with the one in createQuery. Each branch's 1-based indexes follow
        // the column order of the matching INSERT string exactly, and reordering one side without
        // the other writes values into the wrong columns.
        switch (this.kind) {
            case 0:
                TransactionRecord transactionRecord = (TransactionRecord) obj;
                supportSQLiteStatement.bindLong(1, transactionRecord.credentialId);
                supportSQLiteStatement.bindString(2, transactionRecord.blockNumber);
                supportSQLiteStatement.bindLong(3, transactionRecord.timeStamp);
                supportSQLiteStatement.bindString(4, transactionRecord.hash);
                supportSQLiteStatement.bindString(5, transactionRecord.from);
                supportSQLiteStatement.bindString(6, transactionRecord.to);
                InternalTransactionDaoImpl internalTransactionDaoImpl = (InternalTransactionDaoImpl) this.owner;
                internalTransactionDaoImpl.converter.getClass();
                // value is stored as text through Converters.toDbString, and both
                // internal-transaction read paths turn it back with fromDbString.
                supportSQLiteStatement.bindString(7, Converters.toDbString(transactionRecord.value));
                supportSQLiteStatement.bindString(8, transactionRecord.contractAddress);
                supportSQLiteStatement.bindString(9, transactionRecord.input);
                supportSQLiteStatement.bindString(10, transactionRecord.type);
                supportSQLiteStatement.bindString(11, transactionRecord.walletId);
                BigInteger bigInteger = transactionRecord.confirmations;
                // confirmations at index 12 is bound through BigIntegerBinder with the owner's
                // converter, not with a direct bind call.
                BigIntegerBinder.bind(internalTransactionDaoImpl.converter, bigInteger, supportSQLiteStatement, 12);
                supportSQLiteStatement.bindLong(13, transactionRecord.txType);
                supportSQLiteStatement.bindLong(14, transactionRecord.chainId);
                return;
            case 1:
            default:
                // Every kind other than 0 lands here, so the entity must be a Trc20TokenEntity and
                // the owner a Trc20TokenDao.
                Trc20TokenEntity trc20TokenEntity = (Trc20TokenEntity) obj;
                supportSQLiteStatement.bindLong(1, trc20TokenEntity.credentialId);
                supportSQLiteStatement.bindString(2, trc20TokenEntity.alias);
                supportSQLiteStatement.bindLong(3, trc20TokenEntity.sorting);
                ((Trc20TokenDao) this.owner).converter.getClass();
                // balance is stored as text through Converters.toDbString, the same conversion
                // used for transaction values.
                supportSQLiteStatement.bindString(4, Converters.toDbString(trc20TokenEntity.balance));
                supportSQLiteStatement.bindLong(5, trc20TokenEntity.lastSyncTime);
                supportSQLiteStatement.bindString(6, trc20TokenEntity.tokenWalletId);
                supportSQLiteStatement.bindString(7, trc20TokenEntity.walletId);
                supportSQLiteStatement.bindString(8, trc20TokenEntity.contractAddress);
                supportSQLiteStatement.bindString(9, trc20TokenEntity.assetId);
                return;
        }
    }
}
