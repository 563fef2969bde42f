/*
 * Maps a CardanoNft onto an insert-or-replace over eleven cardano_nft columns, so an insert that
 * clashes with an existing row on a unique key overwrites that row instead of failing.
 */
package app.database.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import converter.Converters;
import entities.CardanoNft;
import io.noone.androidwallet.data.database.AppDatabase_Impl;
import androidx.room.EntityInsertionAdapter;

public class NftInsertAdapter extends EntityInsertionAdapter {
    public final NftDaoImpl owner;

    public NftInsertAdapter(NftDaoImpl owner, AppDatabase_Impl database) {
        super(database);
        this.owner = owner;
    }

    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `cardano_nft` (`id_credential`,`asset`,`policy_id`,`asset_name`,`balance`,`name`,`decimals`,`image`,`image_b64`,`project_name`,`address_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Object obj) {
        // The cast throws ClassCastException for any other object, so only CardanoNft values may
        // be passed to this adapter's insert.
        CardanoNft nft = (CardanoNft) obj;
        // Bind positions start at 1 and follow the column order in createQuery; reordering either
        // side without the other puts values into the wrong columns.
        statement.bindLong(1, nft.idCredential);
        statement.bindString(2, nft.asset);
        statement.bindString(3, nft.policyId);
        statement.bindString(4, nft.assetName);
        // The balance is stored as the string that Converters produces, so the balance column
        // holds text rather than a number.
        String _tmp = Converters.convert(nft.balance);
        statement.bindString(5, _tmp);
        statement.bindString(6, nft.name);
        statement.bindLong(7, nft.decimals);
        statement.bindString(8, nft.image);
        statement.bindString(9, nft.imageB64);
        statement.bindString(10, nft.projectName);
        statement.bindString(11, nft.addressType);
    }
}
