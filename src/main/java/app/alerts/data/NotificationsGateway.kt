package app.alerts.data

import app.alerts.AlertType
import entities.Credential
import app.alerts.NotificationsCache
import app.alerts.ReadNotificationState
import app.feed.CompositeHandler
import app.flow.CacheDelegateFlow
import app.internal.WalletFetchHandler
import app.notification.api.NotificationsApi
import app.notification.mapper.NotificationItemMapper
import app.repository2.CacheRepository
import app.repository2.SettingsRepository
import app.rx.combine.observeOnIoSingle
import app.rx.lambdas.AddressesFactory
import app.transfer.SwitchHandlerS
import app.wallet.sync.StoreCacheWriter
import app.wallet6.KindDispatcher
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class NotificationsGateway(
    val notificationsApi: NotificationsApi,
    val credentialGateway: SettingsRepository,
    val notificationItemMapper: NotificationItemMapper,
) : CacheRepository {

    // Produces a Single emitting the current wallet id.
    private val addressesFactory = AddressesFactory(this, 2)
    /**
     * All cache calls use the key "unread_status", so observe, enable and clear act on the same
     * entry only while the keys match.
     */
    private val unreadStatusCache = CacheDelegateFlow<ReadNotificationState, String>(KindDispatcher(this, 4))

    @Suppress("UNCHECKED_CAST")
    override fun handleNotification(notificationId: String): Single<*> {
        // The cast is unchecked, so a non-String element would fail only when the id is used
        // inside the flatMap.
        val walletId = addressesFactory.invoke() as Single<String>
        return walletId.flatMap(SwitchHandlerS(3, this, notificationId))
    }

    override fun observeCache(): Single<ReadNotificationState> =
        unreadStatusCache.observe("unread_status", false)

    override fun setCacheEnabled(value: Boolean): Observable<ReadNotificationState> =
        unreadStatusCache.setEnabled("unread_status", value)

    override fun clearCache() {
        unreadStatusCache.clear("unread_status")
    }

    @Suppress("UNCHECKED_CAST")
    override fun storeCache(items: NotificationsCache): Completable =
        (addressesFactory.invoke() as Single<String>)
            .flatMapCompletable(WalletFetchHandler(this, items))
            .doOnComplete(StoreCacheWriter(1, this, items))

    /**
     * Each call reads the wallet id again, so a page request follows whichever wallet the factory
     * reports at subscription.
     */
    @Suppress("UNCHECKED_CAST")
    override fun queryCache(
        type: AlertType,
        page: Int,
        pageSize: Int,
    ): Single<Any> =
        (addressesFactory.invoke() as Single<String>).flatMap(
            TransactionFetchFunction(type, this, page, pageSize)
        ).map(CompositeHandler(this, 4)).observeOnIoSingle()

    inner class WalletSummaryLoader :
        ThrowingFunction<String, Single<ReadNotificationState>> {
        override fun apply(walletId: String): Single<ReadNotificationState> {
            val walletAlerts = notificationsApi.getNotificationPage(walletId, "wallet-alerts")
            val priceAlerts = notificationsApi.getNotificationPage(walletId, "price-alerts")
            // Single.zip waits for all three pages, and any failed request fails the whole
            // summary.
            val general = notificationsApi.getNotificationPage(walletId, "general", false, 1, 1)
            return Single.zip(walletAlerts, priceAlerts, general, WalletSummaryCombiner())
        }
    }

    object FirstCredentialSelector :
        ThrowingFunction<List<Credential>, String> {
        /**
         * first() throws NoSuchElementException on an empty list, so at least one credential is
         * required.
         */
        override fun apply(credentials: List<Credential>): String =
            credentials.first().walletId
    }
}
