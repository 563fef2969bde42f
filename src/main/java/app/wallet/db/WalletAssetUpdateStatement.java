package app.wallet.db;

import f1.n_2;
import f1.u_2;

/**
 * All kinds return the same statement, so kind has no effect here.
 */
public final class WalletAssetUpdateStatement extends u_2 {
    // Selects which SQL statement this instance stands for.
    public final int switching_field;

    public WalletAssetUpdateStatement(n_2 roomDatabase, int kind) {
        this.switching_field = kind;
        super(roomDatabase);
    }

    @Override
    public final String b() {
        switch (this.switching_field) {
            case 0:
                // OR REPLACE deletes any row that would violate a uniqueness constraint instead of
                // failing the update.
                return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
            case 1:
                return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
            default:
                return "UPDATE OR REPLACE wallets SET asset_id = ? WHERE wallet_id = ?";
        }
    }
}
