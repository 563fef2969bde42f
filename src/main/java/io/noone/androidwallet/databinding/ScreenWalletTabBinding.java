package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_wallet_tab: the wallet tab's list (the balance, the quick actions and the wallets).
 */
public final class ScreenWalletTabBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView walletTabList;

    private ScreenWalletTabBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView walletTabList) {
        this.rootView = rootView;
        this.walletTabList = walletTabList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenWalletTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_wallet_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenWalletTabBinding bind(@NonNull View rootView) {
        RecyclerView walletTabList = (RecyclerView) ViewFinder.find(R.id.walletTabList, rootView);
        if (walletTabList == null) {
            throw missing(rootView, R.id.walletTabList);
        }
        return new ScreenWalletTabBinding((FrameLayout) rootView, walletTabList);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
