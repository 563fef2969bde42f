package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_wallet_details: a back button, the wallet's name, network, balance and address, and a rename button.
 */
public final class ScreenWalletDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView walletDetailsBack;

    @NonNull
    public final TextView walletDetailsName;

    @NonNull
    public final TextView walletDetailsNetwork;

    @NonNull
    public final TextView walletDetailsBalance;

    @NonNull
    public final TextView walletDetailsAddress;

    @NonNull
    public final Button walletDetailsRename;

    private ScreenWalletDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView walletDetailsBack, @NonNull TextView walletDetailsName, @NonNull TextView walletDetailsNetwork, @NonNull TextView walletDetailsBalance, @NonNull TextView walletDetailsAddress, @NonNull Button walletDetailsRename) {
        this.rootView = rootView;
        this.walletDetailsBack = walletDetailsBack;
        this.walletDetailsName = walletDetailsName;
        this.walletDetailsNetwork = walletDetailsNetwork;
        this.walletDetailsBalance = walletDetailsBalance;
        this.walletDetailsAddress = walletDetailsAddress;
        this.walletDetailsRename = walletDetailsRename;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenWalletDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_wallet_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenWalletDetailsBinding bind(@NonNull View rootView) {
        ImageView walletDetailsBack = (ImageView) ViewFinder.find(R.id.walletDetailsBack, rootView);
        if (walletDetailsBack == null) {
            throw missing(rootView, R.id.walletDetailsBack);
        }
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
        Button walletDetailsRename = (Button) ViewFinder.find(R.id.walletDetailsRename, rootView);
        if (walletDetailsRename == null) {
            throw missing(rootView, R.id.walletDetailsRename);
        }
        return new ScreenWalletDetailsBinding((LinearLayout) rootView, walletDetailsBack, walletDetailsName, walletDetailsNetwork, walletDetailsBalance, walletDetailsAddress, walletDetailsRename);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
