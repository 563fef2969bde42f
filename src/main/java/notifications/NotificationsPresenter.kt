package notifications

import app.alerts.AlertType
import app.inbox.ui.ListEntry
import app.notification.api.NotificationResponse
import app.notification.api.NotificationsApi
import app.repository2.SelectedWalletSource
import app.ui.effects.ImageUrls
import base.BasePresenter
import inbox.model.InboxBalanceAlertRvModel
import inbox.model.InboxCurrencyAlertRvModel
import inbox.model.InboxListBuilder
import inbox.model.InboxTransactionRvModel
import inbox.model.TransactionSource
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.rxSingle
import messages.MainMessage
import org.joda.time.DateTime
import resources.ResourcesRepository
import ui.inbox.DateTimeAgoMapper

/**
 * The selected wallet's inbox in three tabs (general notifications, balance alerts, price alerts),
 * each loaded page by page as the list is scrolled, with the count of unread notifications in each
 * tab's title. Opening a notification marks it read on the server, then opens its web page or its
 * asset; all loaded ones can be marked read at once.
 */
class NotificationsPresenter(
    private val api: NotificationsApi,
    private val walletSource: SelectedWalletSource,
    private val resources: ResourcesRepository,
    private val timeAgo: DateTimeAgoMapper,
) : BasePresenter() {

    private inner class Tab(val source: TransactionSource, val type: AlertType, val titleRes: Int) {
        val builder = InboxListBuilder(source, resources)
        val notifications = ArrayList<NotificationResponse>()
        var page = 0
        var totalPages = 1
        var unread = 0
        var request: Disposable? = null
    }

    private val tabs = listOf(
        Tab(TransactionSource.NOTIFICATIONS, AlertType.GENERAL, R.string.notifications_tab_general),
        Tab(TransactionSource.BALANCE_ALERTS, AlertType.WALLET, R.string.notifications_tab_balance),
        Tab(TransactionSource.CURRENCY_ALERTS, AlertType.PRICE, R.string.notifications_tab_price),
    )
    private var current = 0

    val tabTitles = state<List<String>>()
    val selectedTab = state(0)
    val entries = state<List<ListEntry>>()
    val empty = state(false)
    val error = command<String>()

    val tabClicks = action<Int>()
    val loadMore = action<Unit>()
    val entryClicks = action<ListEntry>()
    val markAllClicks = action<Unit>()
    val backClicks = action<Unit>()

    override fun onCreate() {
        disposables.add(backClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
        disposables.add(tabClicks.subscribe { index ->
            current = index
            selectedTab.accept(index)
            val tab = tabs[index]
            if (tab.page == 0 && tab.request == null) loadPage(tab) else render()
        })
        disposables.add(loadMore.subscribe {
            val tab = tabs[current]
            if (tab.request == null && tab.page in 1 until tab.totalPages) loadPage(tab)
        })
        disposables.add(entryClicks.subscribe { open(it) })
        disposables.add(markAllClicks.subscribe { markAllRead() })
        loadPage(tabs[current])
        loadUnreadCounts()
        render()
    }

    override fun onDestroy() {
        tabs.forEach { it.request?.dispose() }
    }

    private fun walletId(): Single<String> = rxSingle(Dispatchers.IO) { walletSource.getSelectedWalletId() }

    /** Loads the next page of [tab] (the first when none is loaded). */
    private fun loadPage(tab: Tab) {
        val first = tab.page == 0
        if (first) tab.builder.loading = true
        tab.builder.isFailed = false
        tab.builder.isOffline = false
        render()
        tab.request = walletId()
            .flatMap { api.getNotificationPage(it, tab.type.key, null, tab.page + 1, PAGE_SIZE) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                tab.request = null
                tab.notifications.addAll(page.data)
                tab.page = page.page
                tab.totalPages = page.totalPages
                tab.builder.loading = false
                render()
            }, {
                tab.request = null
                tab.builder.loading = false
                if (it is IOException) tab.builder.isOffline = true else tab.builder.isFailed = true
                render()
            })
        disposables.add(tab.request!!)
    }

    /** The number of unread notifications of each tab: the total of its first unread page of one. */
    private fun loadUnreadCounts() {
        disposables.add(
            walletId().flatMap { walletId ->
                Single.zip(tabs.map { tab -> api.getNotificationPage(walletId, tab.type.key, false, 1, 1).map { it.total } }) { totals ->
                    totals.map { it as Int }
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ totals ->
                    tabs.forEachIndexed { index, tab -> tab.unread = totals[index] }
                    render()
                }, { error.accept(app.ui.rows.Formats.error(resources, it)) })
        )
    }

    private fun open(entry: ListEntry) {
        val id = when (entry) {
            is InboxTransactionRvModel -> entry.id
            is InboxBalanceAlertRvModel -> entry.id
            is InboxCurrencyAlertRvModel -> entry.id
            else -> return
        }
        val tab = tabs[current]
        val notification = tab.notifications.firstOrNull { it.id == id } ?: return
        val markRead = if (notification.read) Completable.complete()
        else walletId().flatMapCompletable { api.markAsRead(it, id) }
        disposables.add(
            markRead.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setRead(tab, listOf(id))
                    val link = notification.link
                    val assetId = notification.assetId
                    when {
                        !link.isNullOrEmpty() -> navigationMessages.accept(MainMessage.OpenUrl(link))
                        !assetId.isNullOrEmpty() -> navigationMessages.accept(MainMessage.OpenAsset(assetId))
                    }
                }, { error.accept(app.ui.rows.Formats.error(resources, it)) })
        )
    }

    /** Marks every loaded unread notification of every tab read, then counts the unread ones again. */
    private fun markAllRead() {
        val unread = tabs.flatMap { tab -> tab.notifications.filter { !it.read }.map { tab to it.id } }
        if (unread.isEmpty()) return
        disposables.add(
            walletId().flatMapCompletable { walletId ->
                Completable.merge(unread.map { (_, id) -> api.markAsRead(walletId, id) })
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    tabs.forEach { tab -> setRead(tab, unread.filter { it.first === tab }.map { it.second }) }
                    loadUnreadCounts()
                }, { error.accept(app.ui.rows.Formats.error(resources, it)) })
        )
    }

    private fun setRead(tab: Tab, ids: List<String>) {
        tab.notifications.replaceAll { if (it.id in ids && !it.read) it.copy(read = true).also { tab.unread = maxOf(0, tab.unread - 1) } else it }
        render()
    }

    private fun render() {
        tabTitles.accept(tabs.map { tab ->
            val title = resources.getString(tab.titleRes)
            if (tab.unread > 0) "$title (${tab.unread})" else title
        })
        val tab = tabs[current]
        val builder = tab.builder
        builder.items.clear()
        builder.items.addAll(tab.notifications.map { toEntry(tab.source, it) })
        builder.hasItems = tab.notifications.isNotEmpty()
        builder.showPageLoader = tab.page < tab.totalPages
        entries.accept(builder.buildItems())
        empty.accept(!builder.loading && !builder.isFailed && !builder.isOffline && tab.notifications.isEmpty())
    }

    private fun toEntry(source: TransactionSource, notification: NotificationResponse): ListEntry {
        val title = if (notification.read) notification.title else UNREAD_MARK + notification.title
        val time = timeAgo.formatTimeAgo(DateTime(notification.createdAt), DateTime.now())
        val images = notification.icons.orEmpty().map { ImageUrls(it.light, it.dark) }
        return when (source) {
            TransactionSource.NOTIFICATIONS -> InboxTransactionRvModel(notification.id, title, images, time, notification.text ?: "")
            TransactionSource.BALANCE_ALERTS -> InboxBalanceAlertRvModel(notification.id, title, ArrayList(images), time)
            TransactionSource.CURRENCY_ALERTS ->
                InboxCurrencyAlertRvModel(notification.id, title, images.firstOrNull() ?: ImageUrls(null, null), time)
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
        const val UNREAD_MARK = "● "
    }
}
