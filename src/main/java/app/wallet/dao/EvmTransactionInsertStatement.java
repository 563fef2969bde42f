/*
 * Insertion adapter that writes each OutgoingTransaction as one row of evm_transactions with
 * INSERT OR REPLACE, binding its 14 fields by position. The owner reference lets bind reach the
 * DAO's converters for the BigInteger fields.
 */
package app.wallet.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;
import app.wallet.converter.BigIntegerBinder;
import app.wallet.model.OutgoingTransaction;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.math.BigInteger;

public final class EvmTransactionInsertStatement extends androidx.room.EntityInsertionAdapter {
    public final EvmTransactionDaoImpl owner;

    public EvmTransactionInsertStatement(EvmTransactionDaoImpl dao, AppDatabase_Impl database) {
        super(database);
        this.owner = dao;
    }

    @Override
    public final String createQuery() {
        // With OR REPLACE, a row that clashes on a unique or primary key is deleted and the new
        // one written, so inserting a known transaction again overwrites it instead of failing.
        // The 14 placeholders match bind positions 1 to 14 in column order.
        return "INSERT OR REPLACE INTO `evm_transactions` (`transaction_hash`,`id_credential`,`value`,`input`,`date`,`address_from`,`address_to`,`fee`,`raw`,`confirmations`,`tx_type`,`nonce`,`wallet_id`,`chain_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        OutgoingTransaction tx = (OutgoingTransaction) entity;
        statement.bindString(1, tx.transactionHash);
        statement.bindLong(2, tx.idCredential);
        EvmTransactionDaoImpl dao = this.owner;
        // value and fee go through BigIntegerBinder with the DAO's converters, while confirmations
        // at position 10 is turned into a string directly.
        BigIntegerBinder.bind(dao.converters, tx.value, statement, 3);
        statement.bindString(4, tx.input);
        statement.bindLong(5, tx.date);
        statement.bindString(6, tx.addressFrom);
        statement.bindString(7, tx.addressTo);
        BigInteger fee = tx.fee;
        BigIntegerBinder.bind(dao.converters, fee, statement, 8);
        statement.bindString(9, tx.rawTx);
        statement.bindString(10,
                Converters.bigIntegerToString(tx.confirmations));
        statement.bindLong(11, tx.txType);
        statement.bindLong(12, tx.nonce);
        statement.bindString(13, tx.walletId);
        statement.bindLong(14, tx.chainId);
    }
}
