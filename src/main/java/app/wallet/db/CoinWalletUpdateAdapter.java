/*
 * Updates an existing row in litecoin_wallets, ton_tokens or doge_wallets through Room's update
 * adapter. The kind fixed at construction selects both the SQL and the binding branch. Room takes
 * the statement from createQuery() and calls bind() for each entity, which fills the SET columns
 * first and then the WHERE key values, so the WHERE indexes follow directly after the last SET
 * index. UPDATE OR ABORT makes a constraint violation fail the statement. Each branch casts the
 * dao to reach its __converters for BigInteger columns.
 */
package app.wallet.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.noone.androidwallet.data.database.AppDatabase_Impl;

import java.math.BigInteger;

import app.wallet.coin.CoinWallet;
import app.wallet.converter.BigIntegerBinder;
import app.wallet.dao.WalletDao;
import app.wallet.doge.DogeWallet;
import app.wallet.dogedao.DogeWalletLoader;
import app.wallet.token.AssetInfo;
import app.wallet.token.TokenLoader;
import converter.Converters;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class CoinWalletUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 updates litecoin wallets, 1 ton tokens, any other value doge wallets.
    public final int switching_field;
    /**
     * Declared as WalletDao but cast in bind() to LoaderFunction, TokenLoader or DogeWalletLoader
     * depending on kind. A dao of another type throws ClassCastException on the first update.
     */
    public final WalletDao dao;

    public CoinWalletUpdateAdapter(WalletDao dao, AppDatabase_Impl database, int kind) {
        super(database);
        this.switching_field = kind;
        this.dao = dao;
    }

    @Override
    public final String createQuery() {
        switch (this.switching_field) {
            case 0:
                // Seventeen placeholders: fifteen SET columns, then id_credential and address_type
                // for the WHERE clause, bound at 16 and 17.
                return "UPDATE OR ABORT `litecoin_wallets` SET `id_credential` = ?,`address_type` = ?,`decimals` = ?,`name` = ?,`short_name` = ?,`alias` = ?,`block_height` = ?,`balance` = ?,`sorting` = ?,`last_sync_time` = ?,`in_index` = ?,`out_index` = ?,`description` = ?,`wallet_id` = ?,`asset_id` = ? WHERE `id_credential` = ? AND `address_type` = ?";
            case 1:
                // Thirteen placeholders; the row is found by contract_address alone, which is
                // bound at 13.
                return "UPDATE OR ABORT `ton_tokens` SET `id_credential` = ?,`contract_address` = ?,`balance` = ?,`decimals` = ?,`name` = ?,`short_name` = ?,`sorting` = ?,`last_sync_time` = ?,`token_asset_id` = ?,`token_wallet_id` = ?,`parent_wallet_id` = ?,`token_contract_code` = ? WHERE `contract_address` = ?";
            default:
                // Same column layout and key as the litecoin_wallets statement, so the default
                // bind branch mirrors case 0.
                return "UPDATE OR ABORT `doge_wallets` SET `id_credential` = ?,`address_type` = ?,`decimals` = ?,`name` = ?,`short_name` = ?,`alias` = ?,`block_height` = ?,`balance` = ?,`sorting` = ?,`last_sync_time` = ?,`in_index` = ?,`out_index` = ?,`description` = ?,`wallet_id` = ?,`asset_id` = ? WHERE `id_credential` = ? AND `address_type` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement preparedStatement, Object obj) {
        CoinWallet value;
        switch (this.switching_field) {
            case 0:
                value = (CoinWallet) obj;
                preparedStatement.bindLong(1, value.credentialId);
                // Kept in a local because it is bound twice: as a SET value at 2 and as the WHERE
                // key at 17.
                String addressType = value.addressType;
                preparedStatement.bindString(2, addressType);
                preparedStatement.bindLong(3, value.decimals);
                preparedStatement.bindString(4, value.name);
                preparedStatement.bindString(5, value.shortName);
                preparedStatement.bindString(6, value.alias);
                Converters descriptor2 = ((LoaderFunction) this.dao).__converters;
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
                // The WHERE values come from the same entity as the SET values. The row updated is
                // therefore the one whose key equals the entity's current credentialId and
                // addressType.
                preparedStatement.bindLong(16, value.credentialId);
                preparedStatement.bindString(17, addressType);
                break;
            case 1:
                AssetInfo assetInfo = (AssetInfo) obj;
                preparedStatement.bindLong(1, assetInfo.decimals);
                // Kept in a local because it serves both as the SET value at 2 and as the WHERE
                // key at 13.
                String contractAddress = assetInfo.contractAddress;
                preparedStatement.bindString(2, contractAddress);
                // The ton token balance is converted with the converters of the dao cast to
                // TokenLoader.
                BigIntegerBinder.bind(((TokenLoader) this.dao).__converters, assetInfo.balance, preparedStatement, 3);
                preparedStatement.bindLong(4, assetInfo.networkId);
                preparedStatement.bindString(5, assetInfo.name);
                preparedStatement.bindString(6, assetInfo.shortName);
                preparedStatement.bindLong(7, assetInfo.sortOrder);
                preparedStatement.bindLong(8, assetInfo.creationTime);
                preparedStatement.bindString(9, assetInfo.assetId);
                preparedStatement.bindString(10, assetInfo.label);
                preparedStatement.bindString(11, assetInfo.parentWalletId);
                preparedStatement.bindString(12, assetInfo.tokenContractCode);
                preparedStatement.bindString(13, contractAddress);
                break;
            default:
                // Every kind other than 0 and 1 takes this branch, so the entity must be a
                // DogeWallet.
                DogeWallet dogeWallet = (DogeWallet) obj;
                preparedStatement.bindLong(1, dogeWallet.credentialId);
                String dogeAddressType = dogeWallet.addressType;
                preparedStatement.bindString(2, dogeAddressType);
                preparedStatement.bindLong(3, dogeWallet.decimals);
                preparedStatement.bindString(4, dogeWallet.name);
                preparedStatement.bindString(5, dogeWallet.shortName);
                preparedStatement.bindString(6, dogeWallet.alias);
                DogeWalletLoader dogeWalletLoader = (DogeWalletLoader) this.dao;
                BigIntegerBinder.bind(dogeWalletLoader.__converters, dogeWallet.blockHeight, preparedStatement, 7);
                BigInteger dogeBalance = dogeWallet.balance;
                BigIntegerBinder.bind(dogeWalletLoader.__converters, dogeBalance, preparedStatement, 8);
                preparedStatement.bindLong(9, dogeWallet.sorting);
                preparedStatement.bindLong(10, dogeWallet.lastSyncTime);
                preparedStatement.bindLong(11, dogeWallet.inIndex);
                preparedStatement.bindLong(12, dogeWallet.outIndex);
                preparedStatement.bindString(13, dogeWallet.description);
                preparedStatement.bindString(14, dogeWallet.walletId);
                preparedStatement.bindString(15, dogeWallet.assetId);
                // Key values for the WHERE clause, repeated from indexes 1 and 2.
                preparedStatement.bindLong(16, dogeWallet.credentialId);
                preparedStatement.bindString(17, dogeAddressType);
                break;
        }
    }
}
