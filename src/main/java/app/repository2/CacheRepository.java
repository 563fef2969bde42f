package app.repository2;

import io.reactivex.rxjava3.core.Single;

import sources.StoreSource;

import streams.CacheStream;

import app.alerts.ReadNotificationState;
import tasks.StreamResult;

import alerts.CacheEntry;
import alerts.CacheQuery;
import alerts.CacheState;

/**
 * Cache access. clearCache returns nothing, so it gives no completion signal, unlike storing,
 * querying and toggling.
 */
public interface CacheRepository {
    ReadNotificationState getCached(String str);

    StoreSource storeCache(CacheEntry cacheEntry);

    CacheStream setCacheEnabled(boolean z);

    /**
     * Takes two int arguments after the query object.
     */
    StreamResult queryCache(CacheQuery cacheQuery, int i, int i2);

    void clearCache();

    Single<CacheState> observeCache();
}
