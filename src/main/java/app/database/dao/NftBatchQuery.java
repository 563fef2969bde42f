/*
 * Builds an IN query with one placeholder per asset and binds each asset as text. It then hands
 * the query to NftAllFlow.read, which maps the rows and releases the query.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import entities.CardanoNft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Reads the cardano_nft rows whose asset is one of the given assets, one placeholder each. */
public final class NftBatchQuery implements Callable<List<CardanoNft>> {
    public final NftDaoImpl dao;
    public final ArrayList assets;

    public NftBatchQuery(NftDaoImpl dao, ArrayList assets) {
        this.dao = dao;
        this.assets = assets;
    }

    @Override
    public List<CardanoNft> call() throws Exception {
        StringBuilder sql = StringUtil.newStringBuilder().append("SELECT * FROM cardano_nft WHERE asset IN (");
        // For three assets this gives IN (?,?,?), and the argument count passed to acquire matches
        // it.
        StringUtil.appendPlaceholders(sql, assets.size());
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), assets.size());
        int index = 1;
        for (Object asset : assets) {
            // Bind indexes start at 1 and follow iteration order. String.valueOf turns a null
            // element into the text null.
            query.bindString(index++, String.valueOf(asset));
        }
        return NftAllFlow.read(dao, query);
    }
}
