package io.noone.androidwallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.feature.navbar.CustomBottomNavBar;

/**
 * View binding for layout screen_bottom_navigation: the tab screens' container, the bottom bar, and
 * the bar's sheet under its scrim. The bottom navigation screen binds it itself (NavBarBinder).
 */
public final class ScreenBottomNavigationBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final CustomBottomNavBar bottomNav;

    @NonNull
    public final View scrim;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final FragmentContainerView bottomSheetFragment;

    public ScreenBottomNavigationBinding(@NonNull CoordinatorLayout rootView, @NonNull CustomBottomNavBar bottomNav,
            @NonNull View scrim, @NonNull FrameLayout contentContainer, @NonNull FragmentContainerView bottomSheetFragment) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.scrim = scrim;
        this.contentContainer = contentContainer;
        this.bottomSheetFragment = bottomSheetFragment;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
