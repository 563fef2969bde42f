/*
 * Builds the inbox screen's presenter from the app component and ties the screen's views to it.
 * createPresenter reads the fiat currency once and hands its symbol to the two alert-tab
 * presenters, each with its own list builder for balance or currency alerts. bindPresenter sends
 * taps on back, mark-all-read, the three tabs and list rows to the presenter's actions. It then
 * draws the presenter's states: tab titles and selection, the list, the empty text, and errors as
 * toasts.
 */
package notifications

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.dapp.session.CryptoAssetsPresenter
import app.dapp.session.TokenAssetsPresenter
import app.inbox.ui.InboxDetailsAdapter
import app.settings.TokenDatabaseHolder
import app.ui.rows.show
import app.ui.rows.visibleIf
import base.BaseFragment2
import inbox.model.InboxListBuilder
import inbox.model.TransactionSource
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import java.util.Currency
import notifications.databinding.ScreenNotificationsBinding
import ui.inbox.DateTimeAgoCompactItem
import ui.inbox.DateTimeAgoMapper
import ui.inbox.DateTimeAgoSectionItem

/** The inbox: notifications, balance alerts and price alerts of the selected wallet. */
class NotificationsFragment : BaseFragment2<NotificationsPresenter, ScreenNotificationsBinding>(R.layout.screen_notifications) {

    override val bindingFactory: ((View) -> ScreenNotificationsBinding)
        get() = ScreenNotificationsBinding::bind

    override fun createPresenter(): NotificationsPresenter {
        val component = App.appComponent
        val resources = component.resourcesRepositoryProvider.get()
        val timeAgo = DateTimeAgoMapper(resources)
        val gateway = component.notificationsGatewayProvider.get()
        val preferences = component.preferencesProvider.get()
        val analytics = component.analyticsTrackerProvider.get()
        val icons = TokenDatabaseHolder(requireContext())
        // Waits for the first code the fiat currency stream gives. An error, or a stream that ends
        // without a code, yields USD instead.
        val fiatCode = component.fiatCurrencyGatewayProvider.get().observeFiatCurrency().map { it.code }.firstOrError()
            .onErrorReturnItem("USD").blockingGet()
        // The symbol depends on the device's default locale, for example "$" for USD in a US
        // English locale.
        val fiatSymbol = Currency.getInstance(fiatCode).symbol
        return NotificationsPresenter(
            component.notificationsApiProvider.get(),
            component.selectedWalletSourceProvider.get(),
            gateway,
            resources,
            timeAgo,
            CryptoAssetsPresenter(fiatSymbol, icons, DateTimeAgoSectionItem(timeAgo), gateway, analytics, preferences,
                InboxListBuilder(TransactionSource.BALANCE_ALERTS, resources)),
            TokenAssetsPresenter(fiatSymbol, icons, DateTimeAgoCompactItem(timeAgo), gateway, analytics, preferences,
                InboxListBuilder(TransactionSource.CURRENCY_ALERTS, resources)),
        )
    }

    override fun bindPresenter(presenter: NotificationsPresenter) {
        val b = binding
        // The adapter calls back when the list wants the next page and when a row is tapped. The
        // presenter decides whether a page is actually fetched.
        val adapter = InboxDetailsAdapter({ presenter.loadMore.accept(Unit) }, { presenter.entryClicks.accept(it) })
        b.rvNotifications.layoutManager = LinearLayoutManager(requireContext())
        b.rvNotifications.adapter = adapter
        b.btnBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        b.btnMarkAllRead.setOnClickListener { presenter.markAllClicks.accept(Unit) }
        // A tab's position in this list is the index sent to tabClicks and used to read
        // titles[index] and the selected index, so it must match the presenter's order: general,
        // balance, price.
        val tabs = listOf(b.tabGeneral, b.tabBalance, b.tabPrice)
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { presenter.tabClicks.accept(index) } }
        // Expects a title for each of the three tabs, as the presenter's TITLES gives.
        presenter.show(presenter.tabTitles) { titles -> tabs.forEachIndexed { index, tab -> tab.text = titles[index] } }
        presenter.show(presenter.selectedTab) { selected -> tabs.forEachIndexed { index, tab -> tab.isSelected = index == selected } }
        presenter.show(presenter.entries) { adapter.submitList(it) }
        presenter.show(presenter.empty) { b.tvEmpty.visibleIf(it) }
        // Errors arrive as ready text and show as a long toast.
        presenter.show(presenter.error) { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
    }
}
