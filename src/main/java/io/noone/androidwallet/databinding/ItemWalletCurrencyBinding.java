package io.noone.androidwallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout item_wallet_currency: a fiat currency row, its icon and its name. The
 * currency screen's adapter looks the views up.
 */
public final class ItemWalletCurrencyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView nameTv;

    public ItemWalletCurrencyBinding(@NonNull ImageView iconIv, @NonNull TextView nameTv, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.iconIv = iconIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
