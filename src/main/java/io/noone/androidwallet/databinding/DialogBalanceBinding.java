/*
 * Gives typed access to the close button and the two balance texts of the dialog_balance layout.
 * inflate produces the root and passes it to bind, which requires all three children and a
 * LinearLayout root before it builds the binding. The private constructor leaves bind as the only
 * way to create one.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout dialog_balance: an asset's available (primary) and unavailable
 * (secondary) balance, and the button that closes the dialog.
 */
public final class DialogBalanceBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Private, so every instance has passed bind's null checks.
     */
    private DialogBalanceBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull TextView primaryText,
                                 @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBalanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_balance, parent, false);
        // Attaching by hand after inflation keeps root pointing at the layout's own top view,
        // whichever way attachToParent is set. A true flag with a null parent ends in a
        // NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBalanceBinding bind(@NonNull View rootView) {
        // A missing close button stops binding before either text is looked up.
        ImageView closeButton = (ImageView) ViewFinder.find(R.id.closeButton, rootView);
        if (closeButton == null) {
            throw missing(rootView, R.id.closeButton);
        }
        TextView primaryText = (TextView) ViewFinder.find(R.id.primaryText, rootView);
        if (primaryText == null) {
            throw missing(rootView, R.id.primaryText);
        }
        TextView secondaryText = (TextView) ViewFinder.find(R.id.secondaryText, rootView);
        if (secondaryText == null) {
            throw missing(rootView, R.id.secondaryText);
        }
        // rootView is cast without a check, so a layout whose top view is not a LinearLayout fails
        // here with a ClassCastException even when all three children were found.
        return new DialogBalanceBinding((LinearLayout) rootView, closeButton, primaryText, secondaryText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
