/*
 * Shows one wallet asset as three tabs (transactions, wallet info and asset info), each backed by
 * a child fragment that is added once and then shown or hidden rather than replaced. The wallet
 * identifier and asset id come from arguments set by newInstance, and the page getters throw
 * IllegalArgumentException when the one they need is missing. onCreate adds the transactions page
 * on first creation, onViewCreated builds the tabs and wires clicks, and onCreateView hooks
 * view-model LiveData to dialogs and handlers. onResume realigns the selected tab with whichever
 * child is visible.
 */
package app.walletdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import app.changelly.ui.SwitchConsumer
import alerts.BuilderType
import androidx.core.view.isVisible
import app.events2.ScreenEvent
import app.wallet.tron.Account
import app.wallet.tron.Trc20Token
import app.wallet.trx.TrxWalletConfigurationDialog
import extensions.withArgs
import app.common.ScreenClickListener
import app.events.EventHandler
import app.market.BranchingConsumer
import app.rx.combine.StringExtra
import app.ui.binding.BaseFragment
import app.ui.effects.applyInsets
import app.ui.effects.hide
import assetinfo.AssetInfoPage
import com.google.android.material.tabs.TabLayout
import io.noone.androidwallet.R
import fragmentargs.withArguments
import io.noone.androidwallet.databinding.ScreenAssetDetailsPagerBinding
import io.noone.androidwallet.ui.wallet_details.WalletDetailsPagerViewModel
import pages.PagerPage
import transactions.AssetTransactionsPage
import walletinfo.WalletInfoPage

class WalletDetailsPagerFragment :
  BaseFragment<WalletDetailsPagerViewModel, ScreenAssetDetailsPagerBinding>(WalletDetailsPagerViewModel::class) {
  private val walletIdentifier by StringExtra("wallet_identifier")
  private val assetId by StringExtra("asset_id")
  /**
   * Index of the last tab shown by showTab; it is compared with the new position to choose the
   * slide direction.
   */
  var currentTab = 0

  override val layoutId: Int = 2131558561
  override val bindingFactory: (View) -> ScreenAssetDetailsPagerBinding
    get() = ScreenAssetDetailsPagerBinding::bind

  /**
   * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
   */
  lateinit var tabLayout: TabLayout

  /**
   * Each access builds a new page object, so children are matched by tag or class, never by page
   * instance.
   */
  val walletInfoPage: WalletInfoPage
    get() {
      val walletId = walletIdentifier ?: throw IllegalArgumentException("walletIdentifier is required")
      return WalletInfoPage(walletId)
    }

  val assetInfoPage: AssetInfoPage
    get() {
      val id = assetId ?: throw IllegalArgumentException("assetId is required")
      return AssetInfoPage(id, BuilderType.WALLET)
    }

  /**
   * Returns the first child that is not hidden, in fragment manager order, or null when there are
   * no children. showTab hides the outgoing child on each switch, so this is the page on screen.
   */
  fun getVisibleFragment(): Fragment? {
    return childFragmentManager.fragments.find { !it.isHidden }
  }

  val assetTransactionsPage: PagerPage
    get() {
      val id = assetId ?: throw IllegalArgumentException("assetId is required")
      val walletId = walletIdentifier ?: throw IllegalArgumentException("walletId is required")
      return AssetTransactionsPage(id, walletId)
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Skips the add when the manager already holds children, as after recreation from saved state,
    // so the transactions page is not added twice.
    if (childFragmentManager.fragments.isEmpty()) {
      val page = assetTransactionsPage
      childFragmentManager
        .beginTransaction()
        .add(2131362100, page.fragment()!!, page.tag())
        .show(page.fragment()!!)
        .commit()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = super.onCreateView(inflater, container, savedInstanceState)
    val switchConsumer = SwitchConsumer(this, 3)
    // Observing with viewLifecycleOwner ties each observer to the current view, so observers
    // registered on a later onCreateView don't pile up.
    viewModel.walletInfo.observe(viewLifecycleOwner) { switchConsumer(it) }
    val eventHandler = EventHandler(this, 2)
    viewModel.assetInfo.observe(viewLifecycleOwner) { eventHandler(it) }
    // BindingAction kind 0
    viewModel.isDeactivateVisible.observe(viewLifecycleOwner) { binding.ivDeactivate.isVisible = it }
    // BranchingAction kind 2
    viewModel.coinWalletEvent.observe(viewLifecycleOwner) {
      // A fresh dialog is shown on every coinWalletEvent emission, carrying the emitted wallet id
      // as its argument.
      val dialog = TrxWalletConfigurationDialog()
      dialog.withArgs("args_wallet_id" to it)
      dialog.show(childFragmentManager, "TrxWalletConfigurationDialog")
    }
    val tokenWalletAction = BranchingConsumer(this, 2)
    viewModel.tokenWalletEvent.observe(viewLifecycleOwner) { tokenWalletAction(it) }
    binding.appBar.applyInsets()
    return view
  }

  override fun onResume() {
    super.onResume()
    // Children are matched by class, so each page must produce a fragment of a distinct class. A
    // visible child matching none leaves the tab selection as it is.
    val visibleFragment = getVisibleFragment()
    val visibleFragmentClass = visibleFragment?.javaClass
    visibleFragment?.let {
      when (visibleFragmentClass) {
        assetTransactionsPage.fragment()?.javaClass -> {
          val firstTab = binding.tabLayout.getTabAt(0)
          // If this changes the selection, onTabSelected calls showTab, which returns early
          // because this page is already the visible child.
          binding.tabLayout.selectTab(firstTab, true)
        }
        walletInfoPage.fragment().javaClass -> {
          val secondTab = binding.tabLayout.getTabAt(1)
          binding.tabLayout.selectTab(secondTab, true)
        }
        assetInfoPage.fragment().javaClass -> {
          val thirdTab = binding.tabLayout.getTabAt(2)
          binding.tabLayout.selectTab(thirdTab, true)
        }
      }
    }
  }

  fun showTab(page: PagerPage, position: Int) {
    // Lookup is by the page's tag, so a page added earlier is reused with its state intact.
    val fragment = childFragmentManager.findFragmentByTag(page.tag())
    // Selecting the page already on screen does nothing, leaving currentTab unchanged.
    if (getVisibleFragment() != null && fragment != null) {
      if (getVisibleFragment() == fragment) {
        return
      }
    }
    val transaction = childFragmentManager.beginTransaction()
    when {
      // Moving to a higher index uses one animation set, while moving back or to the same index
      // uses the other. For example, going from tab 0 to 2 takes the first set and going from 2 to
      // 1 takes the second.
      currentTab < position -> {
        transaction.setCustomAnimations(
          2130772028,
          2130772030,
          2130772028,
          2130772030
        )
      }
      else -> {
        transaction.setCustomAnimations(
          2130772029,
          2130772031,
          2130772029,
          2130772031
        )
      }
    }
    currentTab = position
    // A page not yet added is added visible in this transaction, so it needs no show call. An
    // existing page was hidden earlier and must be shown explicitly.
    if (fragment == null) {
      val newFragment = page.fragment()!!
      transaction.add(2131362100, newFragment, page.tag())
    }
    // The outgoing child is hidden, not removed, so its views and state survive for a later switch
    // back.
    getVisibleFragment()?.let {
      transaction.hide(it)
    }
    if (fragment != null) {
      transaction.show(fragment)
    }
    transaction.commit()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.toolbar.tvTitle.maxLines = 1
    tabLayout = binding.tabLayout

    // Tabs are added in the order transactions, wallet info, asset info, giving positions 0, 1 and
    // 2, which onTabSelected and onResume rely on. Each tab id is the hash code of its page tag.
    tabLayout.apply {
      setupTab(
        tabLayout = this,
        titleRes = 2131952522,
        id = assetTransactionsPage.tag().hashCode()
      )

      setupTab(
        tabLayout = this,
        titleRes = 2131952518,
        id = walletInfoPage.tag().hashCode()
      )
      setupTab(
        tabLayout = this,
        titleRes = 2131952520,
        id = assetInfoPage.tag().hashCode()
      )
      addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
          when (tab.position) {
            0 -> { showTab(assetTransactionsPage, tab.position) }
            1 -> { showTab(walletInfoPage, tab.position) }
            2 -> { showTab(assetInfoPage, tab.position) }
          }
        }
        override fun onTabReselected(tab: TabLayout.Tab) {
        }
        override fun onTabUnselected(tab: TabLayout.Tab) {
        }
      })
    }

    binding.toolbar.btnBack.setOnClickListener(ScreenClickListener(this, 3))
    // ClickHandler kind 0: a Tron wallet asks for Tron's configuration, a Bitcoin-like one for its address type's
    binding.btnWalletAction.setOnClickListener {
      // Tron assets post coinWalletEvent, which opens the Tron configuration dialog observed in
      // onCreateView. Any other non-null asset posts tokenWalletEvent, and a null wallet posts
      // nothing. postValue delivers later on the main thread, not at once.
      val asset = viewModel.state.value.wallet
      if (asset is Trc20Token || asset is Account) {
        viewModel.coinWalletEvent.postValue(viewModel.walletId)
      } else if (asset != null) {
        viewModel.tokenWalletEvent.postValue(viewModel.walletId)
      }
    }
    // app.coin.selector.ClickHandler kind 1
    binding.ivDeactivate.setOnClickListener { viewModel.events.post(ScreenEvent.AssetIdSelected(viewModel.assetId)) }
  }

  companion object {
    /**
     * Arguments are stored under the same keys the StringExtra delegates read, so the page getters
     * find them.
     */
    fun newInstance(walletIdentifier: String, assetId: String): WalletDetailsPagerFragment {
      return WalletDetailsPagerFragment().apply {
        withArguments("wallet_identifier" to walletIdentifier, "asset_id" to assetId)
      }
    }

    /**
     * Builds a tab from the shared custom layout, writes the title into one child view, hides
     * another child view and appends the tab at the end of the layout.
     */
    fun setupTab(tabLayout: TabLayout, @StringRes titleRes: Int, id: Int) {
      val tab = tabLayout.newTab()
      tab.setId(id)
      tab.setCustomView(R.layout.view_details_tab)
      tab.customView!!.findViewById<TextView>(2131363141).text = tabLayout.context.getString(titleRes)
      tab.customView!!.findViewById<View>(2131363284).hide()
      tabLayout.addTab(tab)
    }
  }
}
