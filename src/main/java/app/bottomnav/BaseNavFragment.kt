/*
 * Hosts the main content fragments in one container and switches between them by tag with hide and
 * show. A custom bottom bar sits below them, and its expand callback opens a bottom sheet over a
 * scrim. onViewCreated opens home when no child exists, installs the insets handler and the sheet
 * behavior, and then wires the bar. Selecting an item reports it to the NavigationPresenter,
 * navigates, and closes the sheet. The sheet fragment is added on expand and removed whenever the
 * sheet closes. The scrim's visibility and alpha follow the sheet's slide and state.
 */
package app.bottomnav

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import app.changelly.ui.ChangellyResultHandler
import app.exchange.ExchangeActionHandler
import app.transfer.CommandSwitchHandler
import app.transfer.StateSwitchHandler
import app.ui.effects.setWindowInsetsListener
import bottomsheet.BottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenBottomNavigationBinding
import io.noone.androidwallet.feature.navbar.CustomBottomNavBar
import navigation.AddressModel
import screens.HomeScreen
import settingsnav.SettingsOpenScreen
import ui.dismiss.Dismissible
import app.base.BaseFragment2
import wallets.WalletOpenScreen

/**
 * Subclasses supply the id-to-screen mapping and the current id. M and the screen methods cast
 * their presenter to NavigationPresenter, so a presenter of any other type throws
 * ClassCastException.
 */
abstract class BaseNavFragment : BaseFragment2(R.layout.screen_bottom_navigation),
    Dismissible,
    BottomSheetFragment.Listener {

    abstract fun currentScreenId(): Int

    /**
     * Maps a bar item id to the screen that opens when that item is selected.
     */
    abstract fun screenFor(id: Int): AddressModel

    /**
     * Has no effect for this fragment.
     */
    override fun dismiss() {}

    /**
     * Returned by h(). Because it is lateinit, it must be assigned before h() is first called, or
     * an UninitializedPropertyAccessException is thrown.
     */
    lateinit var bottomNavPm: NavigationPresenter
    /**
     * Assigned in onViewCreated. hideBottomSheet, the scrim click and the bar callbacks all read
     * it, so none of them may run before that point.
     */
    lateinit var bottomSheetBehavior: BottomSheetBehavior<FragmentContainerView>

    /**
     * Each of the four presenter streams is paired with a handler that holds this fragment and a
     * kind code.
     */
    override fun M(pm: Qp.i_2) {
        val presenter = pm as NavigationPresenter
        Qp.d_2.a(presenter.screenSubject, StateSwitchHandler(this, 2))
        Qp.k_2.a(presenter.refreshing, CommandSwitchHandler(this, 1))
        Qp.k_2.a(presenter.loadingState, ChangellyResultHandler(this, 1))
        Qp.k_2.a(presenter.inProgress, ExchangeActionHandler(this, 2))
    }


    override fun bindingFactory() = NavBarBinder

    /**
     * Visible content fragment; the bottom sheet fragment is skipped.
     */
    fun currentFragment() = childFragmentManager.fragments.find {
        // Takes the first match in childFragmentManager.fragments order, so if two content
        // fragments are shown at once, the earlier one in that list wins. Returns null when every
        // child is hidden or there are no children.
        !it.isHidden && it !is BottomSheetFragment
    }

    /**
     * Builds the binding by hand. Every required view is looked up, and a missing one throws
     * NullPointerException naming its resource. bottom_sheet and bottom_sheet_container are only
     * checked for presence and are not kept in the binding.
     */
    object NavBarBinder : (View) -> ScreenBottomNavigationBinding {
        override fun invoke(contentView: View): ScreenBottomNavigationBinding {
            val bottomNav =
                contentView.findViewById<CustomBottomNavBar>(R.id.bottom_nav)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(
                        contentView.resources.getResourceName(R.id.bottom_nav),
                    ))
            contentView.findViewById<FrameLayout>(R.id.bottom_sheet)
                ?: throw NullPointerException("Missing required view with ID: ".plus(
                    contentView.resources.getResourceName(R.id.bottom_sheet),
                ))
            val scrim =
                contentView.findViewById<View>(R.id.scrim)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(
                        contentView.resources.getResourceName(R.id.scrim),
                    ))
            // The layout root must itself be a CoordinatorLayout, or this cast throws
            // ClassCastException.
            val rootView = contentView as CoordinatorLayout
            val contentContainer = contentView.findViewById<FrameLayout>(R.id.content_container)
                ?: throw NullPointerException("Missing required view with ID: ".plus(
                    contentView.resources.getResourceName(R.id.content_container),
                ))
            val bottomSheetFragment = contentView.findViewById<FragmentContainerView>(R.id.bottom_sheet_fragment)
                ?: throw NullPointerException("Missing required view with ID: ".plus(
                    contentView.resources.getResourceName(R.id.bottom_sheet_fragment),
                ))
            contentView.findViewById<CoordinatorLayout>(R.id.bottom_sheet_container)
                ?: throw NullPointerException("Missing required view with ID: ".plus(
                    contentView.resources.getResourceName(R.id.bottom_sheet_container),
                ))
            return ScreenBottomNavigationBinding(
                rootView,
                bottomNav,
                scrim,
                contentContainer,
                bottomSheetFragment,
            )
        }
    }

    /**
     * Passes the presenter's stateHolder and an ActionToScreen for WalletOpenScreen(0) to
     * Qp.b_2.c, with needRestart carried as isNeedRestart. showSettingsScreen does the same for
     * settings.
     */
    fun showWalletScreen(needRestart: Boolean) {
        Qp.b_2.c((Q() as NavigationPresenter).stateHolder, ActionToScreen(
            WalletOpenScreen(0), needRestart
        ))
    }

    fun showSettingsScreen(needRestart: Boolean) {
        Qp.b_2.c((Q() as NavigationPresenter).stateHolder, ActionToScreen(
            SettingsOpenScreen(0),
            needRestart
        ))
    }

    /**
     * Resets the bar's FAB state only while a binding exists, then hides the sheet. It then
     * removes the sheet fragment so the next expand creates a new one. commitAllowingStateLoss
     * lets this run even after the state is saved, where commit would throw.
     */
    fun hideBottomSheet() {
        binding?.let {
            (it as ScreenBottomNavigationBinding).bottomNav.setFabActiveState(false)
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN)
        childFragmentManager.findFragmentByTag("BottomSheetNavigatorScreen")?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.remove(it)
            transaction.commitAllowingStateLoss()
        }
    }

    /**
     * Shows the screen's fragment, adding it on first use; with forceRestart an existing one is replaced.
     */
    fun navigateTo(fragment: AddressModel, forceRestart: Boolean) {
        val fm = childFragmentManager
        val existingFragment = fm.findFragmentByTag(fragment.tag())
        val transaction = fm.beginTransaction()
        // Fades in the entering fragment and fades out the leaving one. The two zeros turn off pop
        // animations.
        transaction.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            0,
            0,
        )
        // Restart path: in one transaction, the current fragment is hidden, the tagged instance is
        // removed, and a new one from create() is added under the same tag.
        if (forceRestart && existingFragment != null) {
            currentFragment()?.let { transaction.hide(it) }
            transaction.show(existingFragment)
            transaction.remove(existingFragment)
            transaction.add(
                R.id.content_container,
                fragment.create()!!,
                fragment.tag(),
            )
        } else {
            // If the target is already the visible fragment, this returns without committing, so
            // the opened transaction is dropped unused.
            if (null != currentFragment() && null != existingFragment && currentFragment() == existingFragment) {
                return
            }

            // create fragment if missing
            if (null == existingFragment) {
                // create() must not return null here, or the !! throws NullPointerException.
                transaction.add(
                    R.id.content_container,
                    fragment.create()!!,
                    fragment.tag(),
                )
            }
            // hide old and show current
            currentFragment()?.let { transaction.hide(it) }
            // A freshly added fragment is visible by default, so only an existing one needs show.
            // For example, on the first switch from home to wallets, existingFragment is null, so
            // wallets is added, home is hidden, and there is one commit.
            existingFragment?.let { transaction.show(it) }
        }
        transaction.commit()
    }

    fun setupBottomNav() {
        val bottomNav = (binding as ScreenBottomNavigationBinding).bottomNav
        // Clearing first ensures that only the listener below stays attached when this method runs
        // again.
        bottomNav.setOnItemSelectedListener(null)
        bottomNav.setOnItemSelectedListener(object : CustomBottomNavBar.Listener {
            override fun onItemSelected(item: MenuItem) {
                // The presenter is told of the click before the screen changes and the sheet
                // closes.
                Qp.b_2.c((Q() as NavigationPresenter).navigationBarClick, item.itemId)
                this@BaseNavFragment.navigateTo(screenFor(item.itemId), false)
                hideBottomSheet()
            }

            // Collapsing the bar hides the sheet, and onStateChanged then runs the full teardown.
            override fun onCollapsed() {
                bottomSheetBehavior.setState(
                    BottomSheetBehavior.STATE_HIDDEN,
                )
            }

            override fun onExpanded() {
                val binding = binding as ScreenBottomNavigationBinding
                binding.scrim.visibility = View.VISIBLE
                binding.scrim.alpha = 1F
                bottomSheetBehavior.setState(
                    BottomSheetBehavior.STATE_EXPANDED,
                )
                // The sheet fragment exists only between an expand and the next hideBottomSheet,
                // so it is added again after each removal. Its bottom padding is the bar's current
                // height: for example, a 168 px bar gives args_bottom_padding 168.
                if (childFragmentManager.findFragmentByTag("BottomSheetNavigatorScreen") == null) {
                    val height = binding.bottomNav.height
                    // Create the sheet fragment on first expand
                    val sheet = BottomSheetFragment().apply {
                        arguments = bundleOf("args_bottom_padding" to height)
                        this.listener = this@BaseNavFragment
                    }
                    val transaction = childFragmentManager.beginTransaction()
                    transaction.add(R.id.bottom_sheet_fragment, sheet, "BottomSheetNavigatorScreen")
                    transaction.commitAllowingStateLoss()
                }
            }
        })

        // Runs after this method returns, from the bar's message queue, with kind 0 and this
        // fragment.
        bottomNav.post(BottomNavSetupTask(0, bottomNav, this))
    }

    override fun h(): Qp.i_2 = bottomNavPm

    /**
     * Removes this fragment from the screen registry before the base teardown.
     */
    override fun onDestroy() {
        App.screenRegistry.unregister(this)
        super.onDestroy()
    }

    /**
     * Resets only the FAB's active state; the sheet and its fragment are left as they are.
     */
    override fun onDismiss() {
        (binding as ScreenBottomNavigationBinding).bottomNav.setFabActiveState(
            false,
        )
    }

    /**
     * Requests insets again on each resume so that WindowInsetsHandler reapplies the IME and
     * navigation bar padding.
     */
    override fun onResume() {
        super.onResume()
        (binding as ScreenBottomNavigationBinding).rootView.requestApplyInsets()
    }

    /**
     * Order matters here. Home is opened only when no child fragments exist, so restored children
     * are kept. bottomSheetBehavior is assigned before setupBottomNav, whose callbacks use it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // open home by default
        if (childFragmentManager.fragments
                .isEmpty()
        ) navigateTo(
            HomeScreen.instance,
            false,
        )
        // The handler pads the content for the IME and the bar for navigation insets. It hides the
        // bar while the keyboard shows.
        view.setWindowInsetsListener(WindowInsetsHandler(this))
        val navBinding = binding as ScreenBottomNavigationBinding

        // Hide bottom sheet on click
        navBinding.scrim.setOnClickListener { hideBottomSheet() }


        // Bottom sheet navigation menu behavior
        bottomSheetBehavior = BottomSheetBehavior.from(
            navBinding.bottomSheetFragment,
        )
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float,
            ) {
                // A failing cast, such as when binding is already null, is logged and that slide
                // is ignored. The scrim's alpha tracks the offset, for example 0.5 when the sheet
                // is halfway open.
                try {
                    // Make scrim visible
                    if (slideOffset > 0 && (binding as ScreenBottomNavigationBinding).scrim.getVisibility() != View.VISIBLE) {
                        (binding as ScreenBottomNavigationBinding).scrim.setVisibility(View.VISIBLE)
                    }

                    // Control scrim transparency
                    (binding as ScreenBottomNavigationBinding).scrim.alpha = slideOffset
                } catch (th: Exception) {
                    timber.log.Timber.e(th)
                }
            }

            override fun onStateChanged(view: View, i: Int) {
                when (i) {
                    // Collapsed counts as closed: both states tear the sheet down and remove the
                    // scrim from layout. binding?.let skips the scrim step once the view is gone.
                    BottomSheetBehavior.STATE_HIDDEN, BottomSheetBehavior.STATE_COLLAPSED -> {
                        hideBottomSheet()
                        binding?.let {
                            (it as ScreenBottomNavigationBinding).scrim.setVisibility(View.GONE)
                        }
                    }

                    // When fully open, the scrim is shown at full opacity, matching onExpanded.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        with(binding as ScreenBottomNavigationBinding) {
                            scrim.visibility = View.VISIBLE
                            scrim.alpha = 1F
                        }
                    }
                }
            }
        })
        // Wired last, once bottomSheetBehavior is set.
        setupBottomNav()
    }
}
