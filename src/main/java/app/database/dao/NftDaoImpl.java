/*
 * Builds the NFT data-access object on one database, creating its insert adapter and statement
 * helpers in the constructor. Its reads are Maybe sources wrapping a callable that holds this
 * object, so a query runs only when the Maybe is subscribed.
 */
package app.database.dao;

import converter.Converters;
import io.noone.androidwallet.data.database.AppDatabase_Impl;
import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;

public final class NftDaoImpl implements NftDao {
    public final AppDatabase_Impl database;
    public final NftInsertAdapter insertAdapter;
    public final NftClearQuery nftClearQuery;
    public final Converters converter = new Converters();

    public NftDaoImpl(AppDatabase_Impl provideDatabase) {
        this.database = provideDatabase;
        insertAdapter = new NftInsertAdapter(this, provideDatabase);
        new UpdateEntityAdapter(this, provideDatabase, 0);
        nftClearQuery = new NftClearQuery(provideDatabase, 0);
        new NftBalanceQuery(provideDatabase, 0);
        new NftDeleteByAssetQuery(provideDatabase, 0);
    }

    @Override
    public Maybe getAllNftsFlow() {
        // Maybe.fromCallable calls the callable on each subscription and completes empty if it
        // returns null, so an empty result is signalled by completion rather than by a value.
        return Maybe.fromCallable(new NftAllFlow(this));
    }

    @Override
    public Maybe getNftsByIdsFlow(ArrayList asset) {
        return Maybe.fromCallable(new NftBatchQuery(this, asset));
    }
}
