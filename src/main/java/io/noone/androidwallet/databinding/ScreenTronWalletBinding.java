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
 * View binding for layout screen_tron_wallet: a back button, the wallet's name and balance, its energy and bandwidth, and the TRX frozen for each.
 */
public final class ScreenTronWalletBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView tronBack;

    @NonNull
    public final TextView tronName;

    @NonNull
    public final TextView tronBalance;

    @NonNull
    public final TextView tronEnergy;

    @NonNull
    public final TextView tronBandwidth;

    @NonNull
    public final TextView tronFrozenEnergy;

    @NonNull
    public final TextView tronFrozenBandwidth;

    private ScreenTronWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView tronBack, @NonNull TextView tronName, @NonNull TextView tronBalance, @NonNull TextView tronEnergy, @NonNull TextView tronBandwidth, @NonNull TextView tronFrozenEnergy, @NonNull TextView tronFrozenBandwidth) {
        this.rootView = rootView;
        this.tronBack = tronBack;
        this.tronName = tronName;
        this.tronBalance = tronBalance;
        this.tronEnergy = tronEnergy;
        this.tronBandwidth = tronBandwidth;
        this.tronFrozenEnergy = tronFrozenEnergy;
        this.tronFrozenBandwidth = tronFrozenBandwidth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenTronWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_tron_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenTronWalletBinding bind(@NonNull View rootView) {
        ImageView tronBack = (ImageView) ViewFinder.find(R.id.tronBack, rootView);
        if (tronBack == null) {
            throw missing(rootView, R.id.tronBack);
        }
        TextView tronName = (TextView) ViewFinder.find(R.id.tronName, rootView);
        if (tronName == null) {
            throw missing(rootView, R.id.tronName);
        }
        TextView tronBalance = (TextView) ViewFinder.find(R.id.tronBalance, rootView);
        if (tronBalance == null) {
            throw missing(rootView, R.id.tronBalance);
        }
        TextView tronEnergy = (TextView) ViewFinder.find(R.id.tronEnergy, rootView);
        if (tronEnergy == null) {
            throw missing(rootView, R.id.tronEnergy);
        }
        TextView tronBandwidth = (TextView) ViewFinder.find(R.id.tronBandwidth, rootView);
        if (tronBandwidth == null) {
            throw missing(rootView, R.id.tronBandwidth);
        }
        TextView tronFrozenEnergy = (TextView) ViewFinder.find(R.id.tronFrozenEnergy, rootView);
        if (tronFrozenEnergy == null) {
            throw missing(rootView, R.id.tronFrozenEnergy);
        }
        TextView tronFrozenBandwidth = (TextView) ViewFinder.find(R.id.tronFrozenBandwidth, rootView);
        if (tronFrozenBandwidth == null) {
            throw missing(rootView, R.id.tronFrozenBandwidth);
        }
        return new ScreenTronWalletBinding((LinearLayout) rootView, tronBack, tronName, tronBalance, tronEnergy, tronBandwidth, tronFrozenEnergy, tronFrozenBandwidth);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
