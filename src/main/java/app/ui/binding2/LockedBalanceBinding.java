/*
 * Pairs the locked-balance row's root with its LockedBalanceButton. The constructor stores both
 * without checks, and getRoot returns that root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import io.noone.ui_components.ui.LockedBalanceButton;

/**
 * View binding for the locked-balance row: its root and the balance button.
 */
public final class LockedBalanceBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final LockedBalanceButton balanceButton;

    public LockedBalanceBinding(ConstraintLayout root, LockedBalanceButton balanceButton) {
        this.rootLayout = root;
        this.balanceButton = balanceButton;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
