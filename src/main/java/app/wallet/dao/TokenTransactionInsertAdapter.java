/*
 * A Room insertion adapter whose kind number selects the table. Kind 0 writes PendingTransaction
 * rows into evm_token_transactions for a TokenTransactionDaoImpl owner. Any other kind writes
 * RippleTransaction rows into ripple_transactions for a RippleTypeAdapter owner. createQuery and
 * bind switch on the same kind, and each bind fills its 1-based placeholders in the exact column
 * order of its INSERT OR REPLACE string, so a row whose key already exists is overwritten. The
 * owner supplies the Converters instance used for the big-number columns.
 */
package app.wallet.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallet.converter.BigIntegerBinder;
import app.wallet.model.PendingTransaction;

import converter.Converters;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.math.BigInteger;

import ripple.RippleTransaction;
import ripple.RippleTypeAdapter;

public final class TokenTransactionInsertAdapter extends androidx.room.EntityInsertionAdapter {
    public final int kind;
    /**
     * Cast in bind to TokenTransactionDaoImpl or RippleTypeAdapter, depending on kind. A
     * mismatched pair fails with ClassCastException on the first bind.
     */
    public final Object owner;

    public TokenTransactionInsertAdapter(Object obj, AppDatabase_Impl appDatabase_Impl, int kind) {
        super(appDatabase_Impl);
        this.kind = kind;
        this.owner = obj;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // The eighteen columns match the case 0 binds one to one by placeholder index, and
                // observeAll reads them back in this same order.
                return "INSERT OR REPLACE INTO `evm_token_transactions` (`transaction_hash`,`id_credential`,`contract_address`,`value`,`decimals`,`coin_name`,`date`,`address_from`,`address_to`,`fee`,`raw`,`confirmations`,`tx_type`,`light_icon`,`dark_icon`,`wallet_id`,`token_asset_id`,`chain_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
            default:
                return "INSERT OR REPLACE INTO `ripple_transactions` (`id_credential`,`transaction_hash`,`date`,`address_from`,`address_to`,`ripple_tx_type`,`tx_type`,`confirmed`,`value`,`fee`,`ripple_transactions_wallet_id`,`ripple_transactions_asset_id`,`destination_tag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.kind) {
            case 0:
                PendingTransaction pendingTransaction = (PendingTransaction) obj;
                supportSQLiteStatement.bindString(1, pendingTransaction.transactionHash);
                supportSQLiteStatement.bindLong(2, pendingTransaction.credentialId);
                supportSQLiteStatement.bindString(3, pendingTransaction.contractAddress);
                TokenTransactionDaoImpl tokenTransactionDaoImpl = (TokenTransactionDaoImpl) this.owner;
                // value here and fee at index 10 go through BigIntegerBinder with the owner's
                // converter, while confirmations at index 12 uses Converters.toDbString directly.
                // observeAll decodes all three with fromDbString.
                BigIntegerBinder.bind(tokenTransactionDaoImpl.converter, pendingTransaction.value, supportSQLiteStatement, 4);
                supportSQLiteStatement.bindLong(5, pendingTransaction.decimals);
                supportSQLiteStatement.bindString(6, pendingTransaction.coinName);
                supportSQLiteStatement.bindLong(7, pendingTransaction.date);
                supportSQLiteStatement.bindString(8, pendingTransaction.addressFrom);
                supportSQLiteStatement.bindString(9, pendingTransaction.addressTo);
                BigInteger bigInteger = pendingTransaction.fee;
                BigIntegerBinder.bind(tokenTransactionDaoImpl.converter, bigInteger, supportSQLiteStatement, 10);
                supportSQLiteStatement.bindString(11, pendingTransaction.rawTx);
                supportSQLiteStatement.bindString(12, Converters.toDbString(pendingTransaction.confirmations));
                supportSQLiteStatement.bindLong(13, pendingTransaction.txType);
                supportSQLiteStatement.bindString(14, pendingTransaction.lightIcon);
                supportSQLiteStatement.bindString(15, pendingTransaction.darkIcon);
                supportSQLiteStatement.bindString(16, pendingTransaction.walletId);
                supportSQLiteStatement.bindString(17, pendingTransaction.assetId);
                supportSQLiteStatement.bindLong(18, pendingTransaction.chainId);
                return;
            case 1:
            default:
                // Every kind other than 0 takes this branch, so the owner must be a
                // RippleTypeAdapter.
                RippleTransaction rippleTransaction = (RippleTransaction) obj;
                supportSQLiteStatement.bindLong(1, rippleTransaction.credentialId);
                supportSQLiteStatement.bindString(2, rippleTransaction.transactionHash);
                supportSQLiteStatement.bindLong(3, rippleTransaction.date);
                supportSQLiteStatement.bindString(4, rippleTransaction.addressFrom);
                supportSQLiteStatement.bindString(5, rippleTransaction.addressTo);
                supportSQLiteStatement.bindString(6, rippleTransaction.rippleTxType);
                supportSQLiteStatement.bindLong(7, rippleTransaction.txType);
                // SQLite has no boolean type, so confirmed is stored as 1 for true and 0 for
                // false.
                supportSQLiteStatement.bindLong(8, rippleTransaction.confirmed ? 1L : 0L);
                RippleTypeAdapter rippleTypeAdapter = (RippleTypeAdapter) this.owner;
                rippleTypeAdapter.converter.getClass();
                // value and fee are stored as text through Converters.toDbString; the getClass
                // calls only dereference the converter before these static calls.
                supportSQLiteStatement.bindString(9, Converters.toDbString(rippleTransaction.value));
                rippleTypeAdapter.converter.getClass();
                supportSQLiteStatement.bindString(10, Converters.toDbString(rippleTransaction.fee));
                supportSQLiteStatement.bindString(11, rippleTransaction.walletId);
                supportSQLiteStatement.bindString(12, rippleTransaction.assetId);
                Long destinationTag = rippleTransaction.destinationTag;
                // A null tag is written as SQL NULL. Passing it to bindLong would unbox null and
                // throw NullPointerException.
                if (destinationTag == null) {
                    supportSQLiteStatement.bindNull(13);
                    return;
                } else {
                    supportSQLiteStatement.bindLong(13, destinationTag);
                    return;
                }
        }
    }
}
