/*
 * A Room deletion adapter for evm_wallets that matches a row by wallet_id together with chain_id,
 * so a wallet id present on several chains is removed only from the chain that the entity names.
 */
package app.wallet.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.wallet.model.WalletAccount;

/** Deletes the evm_wallets row of a wallet, found by its wallet id and chain. */
public final class DeleteAssetIdsAdapter extends EntityDeletionOrUpdateAdapter<WalletAccount> {

    public DeleteAssetIdsAdapter(androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "DELETE FROM `evm_wallets` WHERE `wallet_id` = ? AND `chain_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, WalletAccount entity) {
        // Binding positions 1 and 2 follow the order of the placeholders in createQuery: the
        // wallet id first, then the chain.
        statement.bindString(1, entity.walletId);
        statement.bindLong(2, entity.chainId);
    }
}
