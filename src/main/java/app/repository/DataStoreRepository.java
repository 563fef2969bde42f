/*
 * Adapts a DataStore to LoaderMapper: getData returns the store's data flow directly, and
 * runInTransaction wraps the caller's block in a TransactionBlock and passes it, with the caller's
 * continuation, to the store's edit.
 */
package app.repository;

import coroutines.AssetSearchContinuation;
import functions.Function2;
import store.DataStore;
import store.LoaderMapper;

import kotlinx.coroutines.flow.Flow;

public final class DataStoreRepository implements LoaderMapper<DataItem> {
    public final DataStore store;

    public DataStoreRepository(DataStore store) {
        this.store = store;
    }

    @Override
    public Object runInTransaction(Function2 block, AssetSearchContinuation continuation) {
        return store.edit(new TransactionBlock(block, null), continuation);
    }

    @Override
    public Flow<DataItem> getData() {
        return store.data;
    }
}
