/*
 * Writes one of two entity types with insert-or-replace, picked by kind: kind 0 maps a
 * CardanoNftTransaction onto sixteen columns, and any other kind maps a WalletAccount onto
 * thirteen evm_wallets columns. createQuery and bind switch on the same kind, so the bound
 * positions line up with that kind's column list. For a non-zero kind the owner must be a
 * WalletDaoImpl, whose converters bind the BigInteger fields.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallet.converter.BigIntegerBinder;
import app.wallet.dao.WalletDaoImpl;
import app.wallet.model.WalletAccount;
import converter.Converters;
import entities.CardanoNftTransaction;
import io.noone.androidwallet.data.database.AppDatabase_Impl;
import androidx.room.EntityInsertionAdapter;

import java.math.BigInteger;

public final class TransactionInsertAdapter extends EntityInsertionAdapter {
  // Selects the entity handled: 0 is a cardano NFT transaction, anything else an EVM wallet.
  public final int kind;
  /**
   * Typed as Object so that one adapter class can serve different DAOs; it is cast only in the
   * non-zero branch of bind.
   */
  public final Object owner;

  public TransactionInsertAdapter(Object owner, AppDatabase_Impl database, int kind) {
    super(database);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public String createQuery() {

    switch (this.kind) {
      case 0:
        return "INSERT OR REPLACE INTO `cardano_nft_transaction` (`transaction_hash`,`id_credential`,`asset`,`policy_id`,`asset_name`,`value`,`ada_value`,`coin_name`,`date`,`address_from`,`address_to`,`fee`,`confirmations`,`decimals`,`address_type`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      default:
        return "INSERT OR REPLACE INTO `evm_wallets` (`evm_wallets_id_credential`,`address`,`balance`,`decimals`,`block_height`,`name`,`short_name`,`alias`,`sorting`,`last_sync_time`,`wallet_id`,`evm_wallets_asset_id`,`chain_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    } }

  @Override
  public void bind(SupportSQLiteStatement statement, Object obj) {

    switch (this.kind) {
      case 0:
        // With kind 0, passing any other entity type throws ClassCastException at this cast.
        CardanoNftTransaction transaction = (CardanoNftTransaction) obj;
        statement.bindString(1, transaction.transactionHash);
        statement.bindLong(2, (long) transaction.idCredential);
        statement.bindString(3, transaction.asset);
        statement.bindString(4, transaction.policyId);
        statement.bindString(5, transaction.assetName);
        // The value, ada value, fee and confirmations all go in as strings from Converters, not as
        // integer columns.
        statement.bindString(6, Converters.convert(transaction.value));
        statement.bindString(7, Converters.convert(transaction.adaValue));
        statement.bindString(8, transaction.coinName);
        // The date is bound as a long, so it must already be a numeric timestamp on the entity.
        statement.bindLong(9, transaction.date);
        statement.bindString(10, transaction.addressFrom);
        statement.bindString(11, transaction.addressTo);
        statement.bindString(12, Converters.convert(transaction.fee));
        statement.bindString(13, Converters.convert(transaction.confirmations));
        statement.bindLong(14, (long) transaction.decimals);
        statement.bindString(15, transaction.addressType);
        statement.bindLong(16, (long) transaction.type);
        return;
      default:
        // With a non-zero kind, only WalletAccount values are accepted; anything else fails at
        // this cast.
        WalletAccount tx = (WalletAccount) obj;
        statement.bindLong(1, (long) tx.idCredential);
        statement.bindString(2, tx.address);
        // This cast throws ClassCastException unless the adapter was built with a WalletDaoImpl
        // owner, so a non-zero kind paired with another owner fails on the first insert.
        WalletDaoImpl walletDao = (WalletDaoImpl) this.owner;
        // BigIntegerBinder uses the DAO's converters to decide how the balance is written into
        // position 3; the block height at position 5 goes through the same path.
        BigIntegerBinder.bind(walletDao.__converters, tx.balance, statement, 3);
        statement.bindLong(4, (long) tx.decimals);
        BigInteger blockHeight = tx.blockHeight;
        BigIntegerBinder.bind(walletDao.__converters, blockHeight, statement, 5);
        statement.bindString(6, tx.name);
        statement.bindString(7, tx.shortName);
        statement.bindString(8, tx.alias);
        statement.bindLong(9, tx.sorting);
        statement.bindLong(10, tx.lastSyncTime);
        statement.bindString(11, tx.walletId);
        statement.bindString(12, tx.assetId);
        // The chain id fills the thirteenth and last placeholder, matching chain_id at the end of
        // the column list.
        statement.bindLong(13, (long) tx.chainId);
        return;
    } }
}
