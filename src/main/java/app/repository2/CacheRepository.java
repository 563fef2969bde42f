package app.repository2;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.core.Completable;

import io.reactivex.rxjava3.core.Observable;

import app.alerts.AlertType;
import app.alerts.NotificationsCache;
import app.alerts.PaginationEntity;
import app.alerts.ReadNotificationState;

import common.EventWrapper;

import ui.inbox.CurrencyInboxAssetModel;
import ui.inbox.WalletInboxAssetModel;

/**
 * The inbox's notifications and which of their kinds are all read (the read state, cached).
 * clearCache returns nothing, so it gives no completion signal, unlike storing, querying and
 * toggling. The default members are the forms the inbox presenters call these by.
 */
public interface CacheRepository {
    /** Marks the notification [str] read; gives the read state after it. */
    Single<?> handleNotification(String str);

    /** Marks the unread notifications of the entry's kind read, and updates the read state. */
    Completable storeCache(NotificationsCache cacheEntry);

    /** The read state now (read from the server again when z) and each later change. */
    Observable<ReadNotificationState> setCacheEnabled(boolean z);

    /**
     * Takes two int arguments after the query object: one page (from 1) of the notifications of
     * that kind, and the page's size.
     */
    Single<Object> queryCache(AlertType cacheQuery, int i, int i2);

    void clearCache();

    Single<ReadNotificationState> observeCache();

    default Observable<EventWrapper<ReadNotificationState>> observeReadState(boolean z) {
        return setCacheEnabled(z).map(EventWrapper::new);
    }

    default Completable updateWallet() {
        return storeCache(new NotificationsCache(AlertType.WALLET, true));
    }

    default Completable onTokensUpdate(boolean z) {
        return storeCache(new NotificationsCache(AlertType.PRICE, z));
    }

    @SuppressWarnings("unchecked")
    default Single<PaginationEntity<WalletInboxAssetModel>> getWalletInbox(int i, int i2) {
        return queryCache(AlertType.WALLET, i, i2).map(page -> (PaginationEntity<WalletInboxAssetModel>) page);
    }

    @SuppressWarnings("unchecked")
    default Single<PaginationEntity<CurrencyInboxAssetModel>> getCurrencyInbox(int i, int i2) {
        return queryCache(AlertType.PRICE, i, i2).map(page -> (PaginationEntity<CurrencyInboxAssetModel>) page);
    }
}
