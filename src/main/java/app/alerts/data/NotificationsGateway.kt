package app.alerts.data

import api.model.PaginationResponseModel
import app.alerts.AlertType
import entities.Credential
import app.alerts.NotificationsCache
import app.alerts.ReadNotificationState
import app.flow.CacheDelegateFlow
import app.notification.api.NotificationResponse
import app.notification.api.NotificationsApi
import app.notification.mapper.NotificationItemMapper
import app.repository2.CacheRepository
import app.repository2.SettingsRepository
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle

class NotificationsGateway(
    val notificationsApi: NotificationsApi,
    val credentialGateway: SettingsRepository,
    val notificationItemMapper: NotificationItemMapper,
) : CacheRepository {

    // Produces a Single emitting the current wallet id.
    private val walletId: Single<String> = rxSingle { credentialGateway.getSelectedWalletId() }
    /**
     * All cache calls use the key "unread_status", so observe, enable and clear act on the same
     * entry only while the keys match. The wallet's read state is its summary.
     */
    private val unreadStatusCache = CacheDelegateFlow<ReadNotificationState, String> { walletId.flatMap { WalletSummaryLoader().apply(it) } }

    /** Marks the notification read on the server; the read state is read again and kept. */
    override fun handleNotification(notificationId: String): Single<*> {
        return walletId.flatMap { wallet ->
            notificationsApi.markAsRead(wallet, notificationId).andThen(WalletSummaryLoader().apply(wallet))
        }.doOnSuccess { unreadStatusCache.put("unread_status", it) }
    }

    override fun observeCache(): Single<ReadNotificationState> =
        unreadStatusCache.observe("unread_status", false)

    override fun setCacheEnabled(value: Boolean): Observable<ReadNotificationState> =
        unreadStatusCache.setEnabled("unread_status", value)

    override fun clearCache() {
        unreadStatusCache.clear("unread_status")
    }

    /**
     * Marks each unread notification of the kind read on the server, then keeps the read state:
     * read again when asked, else the kind set read in the one kept.
     */
    override fun storeCache(items: NotificationsCache): Completable =
        walletId
            .flatMapCompletable { wallet ->
                notificationsApi.getNotificationPage(wallet, items.type.key, false, 1, UNREAD_PAGE).flatMapCompletable { page ->
                    Completable.merge(page.data.map { notificationsApi.markAsRead(wallet, it.id) })
                }
            }
            .andThen(Completable.defer {
                val kept = unreadStatusCache["unread_status"]
                if (items.refresh || kept == null) unreadStatusCache.observe("unread_status", true).ignoreElement()
                else Completable.fromAction { unreadStatusCache.put("unread_status", read(kept, items.type)) }
            })

    /** [state] with the kind [type] all read. */
    private fun read(state: ReadNotificationState, type: AlertType): ReadNotificationState = when (type) {
        AlertType.GENERAL -> ReadNotificationState.copy(state, true, false, false, 6)
        AlertType.PRICE -> ReadNotificationState.copy(state, false, true, false, 5)
        AlertType.WALLET -> ReadNotificationState.copy(state, false, false, true, 3)
    }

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
        walletId.flatMap(
            TransactionFetchFunction(type, this, page, pageSize)::apply
        ).map<Any> { notificationItemMapper.map(type, it as PaginationResponseModel<NotificationResponse>) }.subscribeOn(Schedulers.io())

    inner class WalletSummaryLoader :
        ThrowingFunction<String, Single<ReadNotificationState>> {
        override fun apply(walletId: String): Single<ReadNotificationState> {
            val walletAlerts = notificationsApi.getNotificationPage(walletId, "wallet-alerts")
            val priceAlerts = notificationsApi.getNotificationPage(walletId, "price-alerts")
            // Single.zip waits for all three pages, and any failed request fails the whole
            // summary.
            val general = notificationsApi.getNotificationPage(walletId, "general", false, 1, 1)
            return Single.zip(walletAlerts, priceAlerts, general, WalletSummaryCombiner()::apply)
        }
    }

    private companion object {
        /** How many unread notifications of a kind storeCache marks read at most. */
        const val UNREAD_PAGE = 100
    }

    object FirstCredentialSelector :
        ThrowingFunction<List<Credential>, String> {
        /**
         * first() throws NoSuchElementException on an empty list, so at least one credential is
         * required.
         */
        override fun apply(credentials: List<Credential>): String =
            credentials.first().userId
    }
}
