/*
 * Supplies the currency-alert inbox to BaseAssetsPresenter. Pages come from getCurrencyInbox. Each
 * page first sets currentPage and puts into emptyState whether any item is unread. It then maps
 * every item to an InboxCurrencyAlertRvModel with one asset image and a compact relative time.
 * Refreshes call onTokensUpdate(false), and visibility follows ModelSelector.
 */
package app.dapp.session

import app.alerts.PaginationEntity
import app.alerts.ReadNotificationState
import ui.inbox.CurrencyInboxAssetModel
import ui.inbox.DateTimeAgoCompactItem
import app.analytics.AnalyticsTracker
import inbox.model.InboxCurrencyAlertRvModel
import inbox.model.InboxListBuilder
import app.inbox.ui.ListEntry
import android.content.SharedPreferences as PreferenceStore
import app.repository2.CacheRepository
import app.settings.TokenDatabaseHolder
import app.ui.effects.ImageUrls
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import org.joda.time.DateTime

class TokenAssetsPresenter(
    private val fiatSymbol: String,
    private val settings: TokenDatabaseHolder,
    private val dateFormatter: DateTimeAgoCompactItem,
    private val balanceRepository: CacheRepository,
    analyticsTracker: AnalyticsTracker,
    preferences: PreferenceStore,
    inboxListBuilder: InboxListBuilder
) : BaseAssetsPresenter(analyticsTracker, preferences, inboxListBuilder, balanceRepository) {

    override fun createSymbolMapper(): (String) -> Int = { symbol ->
        settings.iconForSymbol(symbol, fiatSymbol)
    }

    /**
     * Called by the base each time the combined visibility check emits true.
     */
    override fun createRefreshTrigger(): () -> Completable = {
        balanceRepository.onTokensUpdate(false)
    }

    /**
     * Only currencyAlertsIsRead counts here, so a true value passes whatever the balance-alert
     * flag is.
     */
    override fun createVisibilityFilter(): (ReadNotificationState) -> Boolean = ModelSelector()

    /**
     * doOnSuccess runs before map, so the base state reflects the raw page before its rows reach
     * the paginator.
     */
    override fun createPageLoader(): (Int, Int) -> Single<List<ListEntry>> = { page, pageSize ->
        balanceRepository.getCurrencyInbox(page, pageSize)
            .doOnSuccess(TokenBalanceConsumer(this))
            .map(TokenItemMapper(this))
    }

    private class TokenBalanceConsumer(
        private val presenter: TokenAssetsPresenter
    ) : Consumer<PaginationEntity<CurrencyInboxAssetModel>> {
        override fun accept(pagination: PaginationEntity<CurrencyInboxAssetModel>) {
            presenter.currentPage = pagination.page
            // Any unread item gives true; an empty page gives false.
            val hasUnread = pagination.data.any { !it.notification.isRead }
            presenter.emptyState.accept(hasUnread)
        }
    }

    private class TokenItemMapper(
        private val presenter: TokenAssetsPresenter
    ) : Function<PaginationEntity<CurrencyInboxAssetModel>, List<ListEntry>> {
        override fun apply(pagination: PaginationEntity<CurrencyInboxAssetModel>): List<ListEntry> {
            val formatter = presenter.dateFormatter
            // Taken once, so all rows in a page are aged against the same instant; rows keep the
            // page's order.
            val currentTime = DateTime()

            return pagination.data.map { item ->
                InboxCurrencyAlertRvModel(
                    id = item.notification.id,
                    title = item.notification.title,
                    image = ImageUrls.of(item.asset),
                    lastEditing = formatter.dateTimeAgoMapper.formatTimeAgo(item.notification.date, currentTime)
                )
            }
        }
    }
}
