/*
 * Binds screen_asset_details_pager, whose root is a ConstraintLayout holding an AppBarLayout, an
 * included toolbar, a TabLayout, a deactivate ImageView and a MaterialButton. bind checks each of
 * the five IDs in order and throws a NullPointerException for the first missing one. The toolbar
 * is found as a plain View and wrapped in its own ViewAssetDetailsToolbarBinding only after all
 * five lookups succeed. inflate creates the layout and forwards its root to bind.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_asset_details_pager: the wallet details screen, its app bar with
 * the toolbar and the tabs of its pages, the deactivate button and the wallet action button.
 */
public final class ScreenAssetDetailsPagerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * A nested binding rather than a view, built from the view found under R.id.toolbar; callers
     * reach the toolbar's contents through it.
     */
    @NonNull
    public final ViewAssetDetailsToolbarBinding toolbar;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ImageView ivDeactivate;

    @NonNull
    public final MaterialButton btnWalletAction;

    /**
     * Private, so the only route to an instance is bind.
     */
    private ScreenAssetDetailsPagerBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
                                           @NonNull ViewAssetDetailsToolbarBinding toolbar, @NonNull TabLayout tabLayout,
                                           @NonNull ImageView ivDeactivate, @NonNull MaterialButton btnWalletAction) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.ivDeactivate = ivDeactivate;
        this.btnWalletAction = btnWalletAction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenAssetDetailsPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // False here keeps the returned view as the ConstraintLayout root instead of parent;
        // attaching, if asked for, happens next.
        View root = inflater.inflate(R.layout.screen_asset_details_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenAssetDetailsPagerBinding bind(@NonNull View rootView) {
        AppBarLayout appBar = (AppBarLayout) ViewFinder.find(R.id.appBar, rootView);
        if (appBar == null) {
            throw missing(rootView, R.id.appBar);
        }
        // Left untyped because it is not stored directly; only ViewAssetDetailsToolbarBinding.bind
        // below consumes it.
        View toolbar = ViewFinder.find(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missing(rootView, R.id.toolbar);
        }
        TabLayout tabLayout = (TabLayout) ViewFinder.find(R.id.tabLayout, rootView);
        if (tabLayout == null) {
            throw missing(rootView, R.id.tabLayout);
        }
        ImageView ivDeactivate = (ImageView) ViewFinder.find(R.id.ivDeactivate, rootView);
        if (ivDeactivate == null) {
            throw missing(rootView, R.id.ivDeactivate);
        }
        MaterialButton btnWalletAction = (MaterialButton) ViewFinder.find(R.id.btnWalletAction, rootView);
        if (btnWalletAction == null) {
            throw missing(rootView, R.id.btnWalletAction);
        }
        // Arguments are evaluated left to right. The root is cast to ConstraintLayout first, and
        // then the toolbar's nested bind runs. Both happen only after the null checks on all five
        // lookups, so a missing tab layout or button is reported before the toolbar binding is
        // built.
        return new ScreenAssetDetailsPagerBinding((ConstraintLayout) rootView, appBar, ViewAssetDetailsToolbarBinding.bind(toolbar),
                tabLayout, ivDeactivate, btnWalletAction);
    }

    /**
     * Gives the exception for bind to throw. Its message names the ID as package:id/entry, for
     * example ending in id/btnWalletAction.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
