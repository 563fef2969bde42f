/*
 * Supplies the wallet balance-alert inbox to BaseAssetsPresenter. Pages come from getWalletInbox.
 * Before mapping, each page sets currentPage and pushes into emptyState whether any item is
 * unread. Every item then becomes an InboxBalanceAlertRvModel with two asset images and a relative
 * time. Refreshes call updateWallet, and the visibility filter needs balance alerts unread while
 * currency alerts are read.
 */
package app.dapp.session

import app.alerts.PaginationEntity
import app.alerts.ReadNotificationState
import ui.inbox.DateTimeAgoSectionItem
import ui.inbox.WalletInboxAssetModel
import app.analytics.AnalyticsTracker
import inbox.model.InboxBalanceAlertRvModel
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

class CryptoAssetsPresenter(
    private val fiatSymbol: String,
    private val settings: TokenDatabaseHolder,
    private val dateFormatter: DateTimeAgoSectionItem,
    private val balanceRepository: CacheRepository,
    analyticsTracker: AnalyticsTracker,
    preferences: PreferenceStore,
    inboxListBuilder: InboxListBuilder
) : BaseAssetsPresenter(analyticsTracker, preferences, inboxListBuilder, balanceRepository) {

    override fun createSymbolMapper(): (String) -> Int = { symbol ->
        settings.iconForSymbol(symbol, fiatSymbol)
    }

    override fun createRefreshTrigger(): () -> Completable = {
        balanceRepository.updateWallet()
    }

    /**
     * For example, balanceAlertsIsRead false with currencyAlertsIsRead true gives true; any other
     * pair gives false.
     */
    override fun createVisibilityFilter(): (ReadNotificationState) -> Boolean = { state ->
        !state.balanceAlertsIsRead && state.currencyAlertsIsRead
    }

    /**
     * doOnSuccess runs before map, so currentPage and emptyState are updated from the raw page
     * before its rows reach the paginator.
     */
    override fun createPageLoader(): (Int, Int) -> Single<List<ListEntry>> = { page, pageSize ->
        balanceRepository.getWalletInbox(page, pageSize)
            .doOnSuccess(CryptoBalanceConsumer(this))
            .map(CryptoItemMapper(this))
    }

    private class CryptoBalanceConsumer(
        private val presenter: CryptoAssetsPresenter
    ) : Consumer<PaginationEntity<WalletInboxAssetModel>> {
        override fun accept(pagination: PaginationEntity<WalletInboxAssetModel>) {
            presenter.currentPage = pagination.page
            // True when at least one item is unread; an empty page gives false.
            val hasItems = pagination.data.any { !it.notification.isRead }
            presenter.emptyState.accept(hasItems)
        }
    }

    private class CryptoItemMapper(
        private val presenter: CryptoAssetsPresenter
    ) : Function<PaginationEntity<WalletInboxAssetModel>, List<ListEntry>> {
        override fun apply(pagination: PaginationEntity<WalletInboxAssetModel>): List<ListEntry> {
            val formatter = presenter.dateFormatter
            // Taken once per page, so every row is aged against the same instant; rows keep the
            // page's order.
            val currentTime = DateTime()

            return pagination.data.map { item ->
                InboxBalanceAlertRvModel(
                    id = item.notification.id,
                    title = item.notification.title,
                    images = arrayListOf(
                        ImageUrls.of(item.firstAsset),
                        ImageUrls.of(item.secondAsset)
                    ),
                    lastEditing = formatter.dateTimeAgoMapper.formatTimeAgo(item.notification.eventDate, currentTime)
                )
            }
        }
    }
}
