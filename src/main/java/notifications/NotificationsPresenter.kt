/*
 * Keeps the general tab's fetched pages in loaded and rebuilds the shown list through render.
 * render runs after each change: a page arriving, the read state arriving, an alert tab emitting
 * its items, a tab switch or a mark-read. The alert tabs' rows arrive from their itemsSubject into
 * tabLists slots 1 and 2, while slot 0 is rebuilt from loaded each time. Server and cache work
 * runs on the io scheduler, and its results are handled back on the main thread.
 */
package notifications

import app.alerts.AlertType
import app.alerts.NotificationsCache
import app.alerts.ReadNotificationState
import app.dapp.session.BaseAssetsPresenter
import app.dapp.session.CryptoAssetsPresenter
import app.dapp.session.TokenAssetsPresenter
import app.inbox.ui.ListEntry
import app.notification.api.NotificationResponse
import app.notification.api.NotificationsApi
import app.repository2.CacheRepository
import app.repository2.SelectedWalletSource
import app.ui.effects.ImageUrls
import app.ui.rows.Formats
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
 * The selected wallet's inbox in three tabs: general notifications, loaded here page by page as
 * the list is scrolled, and the balance alerts' and price alerts' tabs of [balanceTab] and
 * [priceTab], which this presenter starts and stops with itself. A tab's title is marked while
 * [notifications]' read state says its kind has unread ones. Opening a notification marks it read,
 * then opens its web page or its asset; all can be marked read at once.
 */
class NotificationsPresenter(
    private val api: NotificationsApi,
    private val walletSource: SelectedWalletSource,
    private val notifications: CacheRepository,
    private val resources: ResourcesRepository,
    private val timeAgo: DateTimeAgoMapper,
    val balanceTab: CryptoAssetsPresenter,
    val priceTab: TokenAssetsPresenter,
) : BasePresenter() {

    /**
     * Builds the general tab's rows, with its loader, failed and offline states, from the items
     * render puts in it.
     */
    private val general = InboxListBuilder(TransactionSource.NOTIFICATIONS, resources)
    /**
     * Every general notification fetched so far, in page order. setRead replaces entries with read
     * copies.
     */
    private val loaded = ArrayList<NotificationResponse>()
    /**
     * The last page loaded, 0 before any. totalPages starts at 1, so the first load goes through
     * and the page loader shows until the server answers.
     */
    private var page = 0
    private var totalPages = 1
    /**
     * The page load in flight, or null when none is running. loadMore ignores scrolls while it is
     * set, so only one page is fetched at a time.
     */
    private var request: Disposable? = null
    private var current = 0
    private var readState: ReadNotificationState? = null
    /**
     * Rows per tab, indexed like the tabs: 0 is general, 1 is balance alerts, 2 is price alerts.
     */
    private val tabLists = arrayListOf<List<ListEntry>>(emptyList(), emptyList(), emptyList())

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

    private val alertTabs: List<BaseAssetsPresenter> get() = listOf(balanceTab, priceTab)

    override fun onCreate() {
        // The alert tabs are created here and destroyed in onDestroy, so their lifetime follows
        // this presenter's.
        alertTabs.forEach { it.create() }
        // The alert tab at list position i fills slot i + 1; for example priceTab, at position 1,
        // fills slot 2.
        alertTabs.forEachIndexed { index, tab ->
            disposables.add(tab.itemsSubject.subscribe { tabLists[index + 1] = it; render() })
        }
        disposables.add(backClicks.subscribe { navigationMessages.accept(MainMessage.Back) })
        disposables.add(tabClicks.subscribe { index -> select(index) })
        // More is fetched only on the general tab, with no load running and pages left. After page
        // 2 of 2, page < totalPages is false and nothing is fetched.
        disposables.add(loadMore.subscribe { if (current == 0 && request == null && page < totalPages) loadPage() })
        disposables.add(entryClicks.subscribe { open(it) })
        disposables.add(markAllClicks.subscribe { markAllRead() })
        // The read state emitted here is what render uses to mark unread tab titles. Until it
        // arrives, no title is marked.
        disposables.add(notifications.setCacheEnabled(false).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ readState = it; render() }, { error.accept(Formats.error(resources, it)) }))
        select(0)
        loadPage()
    }

    override fun onBind() = alertTabs.forEach { it.bind() }

    override fun onUnbind() = alertTabs.forEach { it.unbind() }

    override fun onDestroy() {
        request?.dispose()
        alertTabs.forEach { it.destroy() }
    }

    /** Shows the tab [index]; the alert tab shown is told so (it marks what it shows read). */
    private fun select(index: Int) {
        current = index
        selectedTab.accept(index)
        // Each alert tab learns whether it is the one shown: balance at index 1, price at index 2,
        // and neither on the general tab.
        alertTabs.forEachIndexed { tab, presenter -> presenter.priceSubscription.accept(tab + 1 == index) }
        render()
    }

    private fun walletId(): Single<String> = rxSingle(Dispatchers.IO) { walletSource.getSelectedWalletId() }

    /** Loads the next page of general notifications (the first when none is loaded). */
    private fun loadPage() {
        // The full-list loader shows only for the first page. Later pages rely on the page loader
        // row that render adds while pages remain.
        if (page == 0) general.loading = true
        general.isFailed = false
        general.isOffline = false
        render()
        // Asks for page + 1 (page 3 after two are loaded), with PAGE_SIZE general notifications
        // for the selected wallet. On success the server's page and totalPages replace the
        // counters.
        request = walletId()
            .flatMap { api.getNotificationPage(it, AlertType.GENERAL.key, null, page + 1, PAGE_SIZE) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                request = null
                loaded.addAll(result.data)
                page = result.page
                totalPages = result.totalPages
                general.loading = false
                render()
            }, {
                request = null
                general.loading = false
                // An I/O failure shows the offline state and any other error the failed state.
                // Both clear the loader first.
                if (it is IOException) general.isOffline = true else general.isFailed = true
                render()
            })
        // Added so that disposing the presenter's disposables also cancels the load.
        disposables.add(request!!)
    }

    private fun open(entry: ListEntry) {
        // An alert row belongs to one of the alert tabs. Once the cache repository has handled the
        // row's id, that tab's balanceSubscription gets a signal.
        val alertTab = when (entry) {
            is InboxBalanceAlertRvModel -> balanceTab
            is InboxCurrencyAlertRvModel -> priceTab
            else -> null
        }
        if (alertTab != null) {
            // This cast cannot fail, because alertTab is non-null only for these two row types.
            val id = (entry as? InboxBalanceAlertRvModel)?.id ?: (entry as InboxCurrencyAlertRvModel).id
            run(notifications.handleNotification(id).ignoreElement()) { alertTab.balanceSubscription.accept(Unit) }
            return
        }
        // Rows that are not general notifications, and ids not found in loaded, are ignored.
        val id = (entry as? InboxTransactionRvModel)?.id ?: return
        val notification = loaded.firstOrNull { it.id == id } ?: return
        // An already-read notification skips the server call and goes straight to opening.
        val markRead = if (notification.read) Completable.complete() else notifications.handleNotification(id).ignoreElement()
        run(markRead) {
            setRead(listOf(id))
            val link = notification.link
            val assetId = notification.assetId
            // A link wins over an asset. With neither, the notification is only marked read.
            when {
                !link.isNullOrEmpty() -> navigationMessages.accept(MainMessage.OpenUrl(link))
                !assetId.isNullOrEmpty() -> navigationMessages.accept(MainMessage.OpenAsset(assetId))
            }
        }
    }

    /** Marks the unread notifications of every kind read, then shows them so. */
    private fun markAllRead() {
        // Stores a read flag for each alert kind, one after another. Only when all succeed are the
        // general rows marked read and the alert tabs signalled; any failure shows an error
        // instead.
        run(Completable.concat(AlertType.entries.map { notifications.storeCache(NotificationsCache(it, true)) })) {
            setRead(loaded.map { it.id })
            alertTabs.forEach { it.balanceSubscription.accept(Unit) }
        }
    }

    /**
     * Runs work on the io scheduler and calls done back on the main thread. A failure becomes an
     * error message, and done is skipped.
     */
    private fun run(work: Completable, done: () -> Unit) {
        disposables.add(
            work.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done) { error.accept(Formats.error(resources, it)) }
        )
    }

    private fun setRead(ids: List<String>) {
        // The read copies make toEntry drop the unread mark from their titles.
        loaded.replaceAll { if (it.id in ids) it.copy(read = true) else it }
        render()
    }

    private fun render() {
        val state = readState
        // A kind counts as unread only when its flag is known and false. For example,
        // notificationIsRead = false gives the general title a trailing ●; a null readState leaves
        // every title plain.
        val unread = listOf(state?.notificationIsRead, state?.balanceAlertsIsRead, state?.currencyAlertsIsRead).map { it == false }
        tabTitles.accept(TITLES.mapIndexed { index, title ->
            resources.getString(title) + if (unread[index]) UNREAD_SUFFIX else ""
        })
        general.items.clear()
        general.items.addAll(loaded.map { toEntry(it) })
        general.hasItems = loaded.isNotEmpty()
        // The page loader row stays while pages remain, for example after page 1 of 3.
        general.showPageLoader = page < totalPages
        tabLists[0] = general.buildItems()
        val shown = tabLists[current]
        entries.accept(shown)
        // On an alert tab the empty text shows whenever its list is empty. On the general tab it
        // shows only when the tab is neither loading, failed nor offline.
        empty.accept(shown.isEmpty() && (current != 0 || !general.loading && !general.isFailed && !general.isOffline))
    }

    private fun toEntry(notification: NotificationResponse): ListEntry {
        val title = if (notification.read) notification.title else UNREAD_MARK + notification.title
        // The age is measured against the time of each render, so it refreshes whenever the list
        // is rebuilt.
        val time = timeAgo.formatTimeAgo(DateTime(notification.createdAt), DateTime.now())
        // With no icons, the row has no images.
        val images = notification.icons.orEmpty().map { ImageUrls(it.light, it.dark) }
        // A missing text shows as an empty body.
        return InboxTransactionRvModel(notification.id, title, images, time, notification.text ?: "")
    }

    private companion object {
        const val PAGE_SIZE = 20
        const val UNREAD_MARK = "● "
        const val UNREAD_SUFFIX = " ●"
        val TITLES = listOf(R.string.notifications_tab_general, R.string.notifications_tab_balance, R.string.notifications_tab_price)
    }
}
