package app.repository2;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Observable;

import app.alerts.ReadNotificationState;

import alerts.CacheEntry;
import alerts.CacheQuery;
import alerts.CacheState;

/**
 * Cache access. clearCache returns nothing, so it gives no completion signal, unlike storing,
 * querying and toggling.
 */
public interface CacheRepository {
    ReadNotificationState getCached(String str);

    Completable storeCache(CacheEntry cacheEntry);

    Observable setCacheEnabled(boolean z);

    /**
     * Takes two int arguments after the query object.
     */
    Single queryCache(CacheQuery cacheQuery, int i, int i2);

    void clearCache();

    Single<CacheState> observeCache();
}
