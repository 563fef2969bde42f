/*
 * Holds the root LinearLayout of page_wallet_info and its four TextViews once they have been
 * located. inflate builds the view tree and passes its root to bind. bind looks up each required
 * view by ID and throws a NullPointerException naming the first one that is absent. Only then does
 * it call the private constructor, so every instance carries non-null views.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout page_wallet_info: the wallet's name, network, balance and address (the wallet details' wallet info page).
 */
public final class PageWalletInfoBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root view to LinearLayout, so a layout with another kind
     * of top element fails there with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView walletDetailsName;

    @NonNull
    public final TextView walletDetailsNetwork;

    @NonNull
    public final TextView walletDetailsBalance;

    @NonNull
    public final TextView walletDetailsAddress;

    /**
     * Private, so instances come only from bind, after its null checks have passed.
     */
    private PageWalletInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView walletDetailsName, @NonNull TextView walletDetailsNetwork, @NonNull TextView walletDetailsBalance, @NonNull TextView walletDetailsAddress) {
        this.rootView = rootView;
        this.walletDetailsName = walletDetailsName;
        this.walletDetailsNetwork = walletDetailsNetwork;
        this.walletDetailsBalance = walletDetailsBalance;
        this.walletDetailsAddress = walletDetailsAddress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageWalletInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's own root rather than parent,
        // and bind needs that root for its cast. parent still supplies layout parameters, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.page_wallet_info, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException despite the @Nullable annotation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the views in field order; the first lookup that yields null stops the bind.
     */
    @NonNull
    public static PageWalletInfoBinding bind(@NonNull View rootView) {
        TextView walletDetailsName = (TextView) ViewFinder.find(R.id.walletDetailsName, rootView);
        if (walletDetailsName == null) {
            throw missing(rootView, R.id.walletDetailsName);
        }
        TextView walletDetailsNetwork = (TextView) ViewFinder.find(R.id.walletDetailsNetwork, rootView);
        if (walletDetailsNetwork == null) {
            throw missing(rootView, R.id.walletDetailsNetwork);
        }
        TextView walletDetailsBalance = (TextView) ViewFinder.find(R.id.walletDetailsBalance, rootView);
        if (walletDetailsBalance == null) {
            throw missing(rootView, R.id.walletDetailsBalance);
        }
        TextView walletDetailsAddress = (TextView) ViewFinder.find(R.id.walletDetailsAddress, rootView);
        if (walletDetailsAddress == null) {
            throw missing(rootView, R.id.walletDetailsAddress);
        }
        return new PageWalletInfoBinding((LinearLayout) rootView, walletDetailsName, walletDetailsNetwork, walletDetailsBalance, walletDetailsAddress);
    }

    /**
     * Builds, but does not throw, the exception that bind throws. getResourceName turns the ID
     * into a name of the form package:id/entry, and it throws Resources.NotFoundException itself
     * for an ID not in the root's resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
