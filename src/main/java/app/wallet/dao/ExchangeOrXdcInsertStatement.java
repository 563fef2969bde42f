/*
 * Room insertion adapter shared by two tables: kind 0 writes SwapTransaction rows into
 * defi_exchange_transactions, and any other kind writes XdcTransaction rows into xdc_transactions.
 * createQuery and bind branch on the same kind, so the SQL placeholders and the positional
 * bindings always describe one table. Callers must pair the kind with the matching owner DAO and
 * entity type, because bind casts both without checking.
 */
package app.wallet.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;
import app.wallet.model.SwapTransaction;
import app.xdc.dao.XdcTransactionDaoImpl;
import app.xdc.model.XdcTransaction;
import io.noone.androidwallet.data.database.AppDatabase_Impl;

public final class ExchangeOrXdcInsertStatement extends androidx.room.EntityInsertionAdapter {
    /**
     * Fixed at construction: 0 means defi exchange rows, and any other value means xdc rows.
     */
    public final int kind;
    /**
     * Typed as Object so either DAO fits. bind casts it to DefiExchangeTransactionDaoImpl for kind
     * 0 and to XdcTransactionDaoImpl otherwise, throwing ClassCastException on a mismatch.
     */
    public final Object owner;

    public ExchangeOrXdcInsertStatement(Object dao, AppDatabase_Impl database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = dao;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // 20 columns and 20 placeholders, in the order bind fills positions 1 to 20. OR
                // REPLACE overwrites a row that clashes on a unique or primary key instead of
                // failing.
                return "INSERT OR REPLACE INTO `defi_exchange_transactions` (`defi_exchange_tx_hash`,`date`,`send_contract`,`receive_contract`,`id_credential`,`fee`,`confirmations`,`send_decimals`,`receive_decimals`,`send_amount`,`receive_amount`,`send_shortname`,`receive_shortname`,`send_light_icon_url`,`send_dark_icon_url`,`receive_light_icon_url`,`receive_dark_icon_url`,`send_wallet_id`,`receive_wallet_id`,`chain_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            default:
                // 12 columns matching bind positions 1 to 12. Unlike the evm_transactions insert,
                // this statement has no raw, nonce or chain_id column.
                return "INSERT OR REPLACE INTO `xdc_transactions` (`transaction_hash`,`id_credential`,`value`,`input`,`date`,`address_from`,`address_to`,`fee`,`confirmations`,`is_send`,`tx_type`,`wallet_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (this.kind) {
            case 0: {
                // Each cast assumes that a kind 0 adapter is always given SwapTransaction
                // entities; otherwise it throws ClassCastException before any value is bound.
                statement.bindString(1, ((SwapTransaction) entity).hash);
                statement.bindLong(2, ((SwapTransaction) entity).date);
                statement.bindString(3, ((SwapTransaction) entity).sendContract);
                statement.bindString(4, ((SwapTransaction) entity).receiveContract);
                statement.bindLong(5, ((SwapTransaction) entity).idCredential);
                Converters converters = ((DefiExchangeTransactionDaoImpl) this.owner).converters;
                // fee, confirmations and both amounts are stored as text produced by
                // Converters.bigIntegerToString.
                statement.bindString(6, Converters.bigIntegerToString(((SwapTransaction) entity).fee));
                statement.bindString(7, Converters.bigIntegerToString(((SwapTransaction) entity).confirmations));
                // Decimal counts are bound as plain integers, kept separate from the amount
                // strings.
                statement.bindLong(8, ((SwapTransaction) entity).sendDecimals);
                statement.bindLong(9, ((SwapTransaction) entity).receiveDecimals);
                statement.bindString(10, Converters.bigIntegerToString(((SwapTransaction) entity).sendAmount));
                statement.bindString(11, Converters.bigIntegerToString(((SwapTransaction) entity).receiveAmount));
                statement.bindString(12, ((SwapTransaction) entity).sendShortName);
                statement.bindString(13, ((SwapTransaction) entity).receiveShortName);
                statement.bindString(14, ((SwapTransaction) entity).sendLightIconUrl);
                statement.bindString(15, ((SwapTransaction) entity).sendDarkIconUrl);
                statement.bindString(16, ((SwapTransaction) entity).receiveLightIconUrl);
                statement.bindString(17, ((SwapTransaction) entity).receiveDarkIconUrl);
                statement.bindString(18, ((SwapTransaction) entity).sendWalletId);
                statement.bindString(19, ((SwapTransaction) entity).receiveWalletId);
                statement.bindLong(20, ((SwapTransaction) entity).chainId);
                break;
            }
            default: {
                // For any kind other than 0 the entity must be an XdcTransaction, or this cast
                // throws ClassCastException.
                statement.bindString(1, ((XdcTransaction) entity).transactionHash);
                statement.bindLong(2, ((XdcTransaction) entity).idCredential);
                Converters converters = ((XdcTransactionDaoImpl) this.owner).converters;
                statement.bindString(3, Converters.bigIntegerToString(((XdcTransaction) entity).value));
                statement.bindString(4, ((XdcTransaction) entity).input);
                statement.bindLong(5, ((XdcTransaction) entity).date);
                statement.bindString(6, ((XdcTransaction) entity).addressFrom);
                statement.bindString(7, ((XdcTransaction) entity).addressTo);
                statement.bindString(8, Converters.bigIntegerToString(((XdcTransaction) entity).fee));
                statement.bindString(9, Converters.bigIntegerToString(((XdcTransaction) entity).confirmations));
                // SQLite has no boolean type, so isSend is stored as 1 for true and 0 for false.
                statement.bindLong(10, ((XdcTransaction) entity).isSend ? 1 : 0);
                statement.bindLong(11, ((XdcTransaction) entity).txType);
                statement.bindString(12, ((XdcTransaction) entity).walletId);
            }
        }
    }
}
