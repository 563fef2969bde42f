package app.home.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.asset.ui.CallerScreen
import app.backup.BalanceUiState
import app.balance3.BalanceAdapter
import app.balance3.BalanceListener
import app.bottomnav.BaseNavFragment
import app.databinding.FragmentMainFeedBinding
import app.events2.ScreenEvent
import app.events2.SettingsScreenEvent
import app.rows.IconRowWrapper
import com.jakewharton.rxbinding4.view.clicks
import common.EventWrapper
import fragmentnav.navigateTo
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.ui_components.ui.LockedBalanceButton
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import items.HeaderItem
import items.WalletItem
import mainstate.MainState
import me.dmdev.rxpm.base.PmFragment
import messages.BackupMessage
import messages.MainMessage
import messages.ReceiveMessage
import messages.TradeMessage
import navigation.NavigationMessage
import navigation.NavigationMessageDispatcher
import navigation.Route
import sections.SectionType
import sg.BalanceItem
import uibase.BottomPaddingAware
import wallet.Wallet

/**
 * The base of the home feed (MainFeedFragment) on its presentation model, MainPm: the balance list
 * of the feed's state (balances masked while hidden), pull to refresh, the scan button, the rows'
 * taps, and where the model sends the user (as the main screen's navigation messages). A send goes
 * through the QR scanner, whose payment (named by the wallet's id) opens the send screen.
 */
abstract class BaseFragment2 : PmFragment<Qp.i_2>(R.layout.fragment_main_feed), BottomPaddingAware, BalanceListener {

    /** The view's binding while the view exists, else null. */
    var binding: FragmentMainFeedBinding? = null
        private set

    /** The view's binding, from onViewCreated to onDestroyView. */
    val viewBinding: FragmentMainFeedBinding
        get() = checkNotNull(binding) { "The view of $this is not bound" }

    private val bound = CompositeDisposable()
    private var state: MainState? = null
    private var balanceVisible = true

    open fun initDependencies() {}

    abstract fun getPresenter(): Qp.i_2

    abstract fun getAdapter(): BalanceAdapter

    /** Pads the feed by the window's system bars. */
    open fun applyInsets(insets: Insets) {}

    open fun renderBalance(data: BalanceUiState) {}

    override fun setBottomPadding(i: Int) {}

    override fun providePresentationModel(): Qp.i_2 = getPresenter()

    private val feedPm: MainPm
        get() = presentationModel as MainPm

    override fun onCreate(savedInstanceState: Bundle?) {
        initDependencies()
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMainFeedBinding.bind(view)
        viewBinding.rvMainFeed.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.rvMainFeed.adapter = getAdapter()
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            applyInsets(insets.getInsets(WindowInsetsCompat.Type.systemBars()))
            insets
        }
    }

    override fun onBindPresentationModel(pm: Qp.i_2) = bindViewModel(pm as MainPm)

    open fun bindViewModel(m: MainPm) {
        Qp.k_2.a(m.mainState) { state = it; render() }
        Qp.k_2.a(m.isBalanceVisible) { balanceVisible = it; render() }
        Qp.k_2.a(m.isRefreshing) { viewBinding.swipeRefresh.isRefreshing = it }
        viewBinding.swipeRefresh.setOnRefreshListener { Qp.i_2.c(m.refreshSwipes, Unit) }
        Qp.b_2.b(viewBinding.ivQrScan.clicks(), m.scanClicks)
        Qp.d_2.a(m.scrollUpCommand) { viewBinding.rvMainFeed.scrollToPosition(0) }
        Qp.d_2.a(m.showMessageCommand) { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        Qp.d_2.a(m.openBackupCommand) { navigate(BackupMessage.OpenBackupSheet) }
        Qp.d_2.a(m.navigateCommand) { open(it) }
        Qp.d_2.a(m.navigationCommand) { open(it) }
        bound.add(m.events.observeOn(AndroidSchedulers.mainThread()).subscribe { open(it) })
        bound.add(m.callerScreens.observeOn(AndroidSchedulers.mainThread()).subscribe { open(it) })
    }

    override fun onUnbindPresentationModel() = bound.clear()

    /** The feed's rows, with the balances masked while they are hidden. */
    private fun render() {
        val state = state ?: return
        val rows = state.items.map { item ->
            when (item) {
                is HeaderItem.Balance -> item.copy(isHidden = !balanceVisible)
                is WalletItem -> item.copy(isBalanceHidden = !balanceVisible)
                else -> item
            } as BalanceItem
        }
        val adapter = getAdapter()
        // The rows compare by the wallet they show, so each state binds every row again.
        adapter.submitList(rows) { adapter.notifyItemRangeChanged(0, adapter.itemCount) }
        renderBalance(BalanceUiState(BalanceUiState.Notifications(state.rightIcon.isVisible)))
    }

    /** Starts a send from the wallet at the top of the feed (none while the wallets load). */
    fun startSend() {
        Qp.i_2.c(feedPm.sendClicks, EventWrapper(topWallet()))
    }

    private fun topWallet(): Wallet? = state?.items?.filterIsInstance<WalletItem>()?.firstNotNullOfOrNull { it.wallet }

    private fun open(target: Route.Target) = when (target) {
        is Route.Target.WalletDetails -> navigate(MainMessage.OpenWallet(target.walletId))
        is Route.Target.AssetDetails -> navigate(MainMessage.OpenAsset(target.assetId))
        is Route.Target.Receive -> navigate(ReceiveMessage.OpenReceiveSheet)
        Route.Target.Buy -> navigate(TradeMessage.OpenBuy)
        Route.Target.Swap -> navigate(TradeMessage.OpenExchange)
        Route.Target.Scan -> navigate(ReceiveMessage.OpenScanner)
        Route.Target.RateApp -> navigate(MainMessage.ShowRateDialog)
        is Route.Target.Share -> navigate(MainMessage.ShareText(target.text))
        Route.Target.Card -> navigate(TradeMessage.OpenBuy)
    }

    private fun open(event: ScreenEvent) {
        App.appComponent.screenTrackerProvider.get().source.track(event)
        when (event) {
            is ScreenEvent.SendClicked -> event.id?.let { send(it) }
            is ScreenEvent.ReceiveClicked -> navigate(ReceiveMessage.OpenReceiveSheet)
            is ScreenEvent.TransactionTypeSelected<*, *> -> navigate(MainMessage.OpenNotifications)
            is ScreenEvent.BackupTypeChosen<*> -> navigate(BackupMessage.OpenBackupSheet)
            is ScreenEvent.FilterTabOpened<*> -> navigate(MainMessage.OpenHistory)
            ScreenEvent.AddWallets, ScreenEvent.DetectedWallets -> navigate(MainMessage.OpenAddToken)
            ScreenEvent.AlertsClick -> navigate(MainMessage.OpenPriceAlerts)
            ScreenEvent.AvatarClick, is SettingsScreenEvent.OpenSettings -> (parentFragment as? BaseNavFragment)?.showSettingsScreen(false)
            else -> Unit
        }
    }

    private fun open(caller: CallerScreen.Source) {
        if (caller == CallerScreen.Source.RECEIVE_SCREEN) navigate(ReceiveMessage.OpenReceiveSheet)
    }

    /** A send from [walletId], from the feed's wallet of the scanned code's chain when [walletId]'s wallet is on another. */
    private fun send(walletId: String) = sendFrom(walletId) { state?.items?.filterIsInstance<WalletItem>()?.mapNotNull { it.wallet }.orEmpty() }

    private fun navigate(message: NavigationMessage) = NavigationMessageDispatcher(this).dispatch(message)

    override fun onLockedBalanceClick() = Qp.i_2.c(feedPm.hideBalanceClicks, Unit)

    override fun onItemClicked(icon: Int) {
        when (icon) {
            R.drawable.ic_home_send -> startSend()
            R.drawable.ic_home_receive -> Qp.i_2.c(feedPm.receiveClicks, EventWrapper<Wallet>(null))
            R.drawable.ic_home_buy -> Qp.i_2.c(feedPm.buyClicks, Unit)
            R.drawable.ic_home_swap -> Qp.i_2.c(feedPm.swapClicks, Unit)
            R.drawable.ic_home_alerts -> Qp.i_2.c(feedPm.priceAlertsClicks, Unit)
        }
    }

    override fun onWalletClick(wallet: Wallet) {
        val row = state?.items?.filterIsInstance<WalletItem>()?.firstOrNull { it.wallet?.id == wallet.id } ?: return
        Qp.i_2.c(feedPm.walletClicks, row)
    }

    /** A wallet held: a send from it. */
    override fun onWalletLongClick(wallet: Wallet) = Qp.i_2.c(feedPm.sendClicks, EventWrapper(wallet))

    override fun onSectionClick() = Qp.i_2.c(feedPm.addWalletClicks, SectionType.ADD_WALLETS)

    override fun onDetectedAssetsClick() = Qp.i_2.c(feedPm.addWalletClicks, SectionType.EMPTY_PORTFOLIO)

    override fun onActionRowClick() = Qp.i_2.c(feedPm.backupClicks, Unit)

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        App.releaseComponent(this)
    }
}

/**
 * A send from [walletId] started on this screen: the scanner reads the payment, and its result (named by the wallet's
 * id) opens the send screen with the scanned address, amount and destination tag, from the one of [wallets] of the code's chain when
 * [walletId]'s wallet is on another.
 */
fun androidx.fragment.app.Fragment.sendFrom(walletId: String, wallets: () -> List<Wallet> = { emptyList() }) {
    requireActivity().supportFragmentManager.setFragmentResultListener(walletId, this) { _, result ->
        val chains = result.getStringArrayList(app.scan.ScannerFragment.KEY_NETWORKS).orEmpty()
        val wallet = wallets().sortedBy { it.id != walletId }.firstOrNull { it.family.code in chains }?.id ?: walletId
        val args = app.send2.SendArgs(result.getString(app.scan.ScannerFragment.KEY_TEXT), wallet)
        val screen = app.send2.SendFragment.newInstance(args, result.getString(app.scan.ScannerFragment.KEY_AMOUNT), result.getString(app.scan.ScannerFragment.KEY_TAG))
        requireActivity().supportFragmentManager.navigateTo(screen)
    }
    NavigationMessageDispatcher(this).dispatch(MainMessage.OpenQrScanner(walletId, null))
}
