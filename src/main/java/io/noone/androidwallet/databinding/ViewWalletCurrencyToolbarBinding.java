/*
 * Holds a toolbar's back image and title text, found once by id under a root kept as any View.
 * bind searches for backIv first, then titleTv, and throws a NullPointerException naming the first
 * id it does not find. Because the constructor is private, every instance comes from bind with
 * both views present.
 */
package io.noone.androidwallet.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_wallet_currency_toolbar: the currency screen's toolbar, its back
 * button and its title.
 */
public final class ViewWalletCurrencyToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backIv;

    @NonNull
    public final TextView titleTv;

    private ViewWalletCurrencyToolbarBinding(@NonNull View rootView, @NonNull ImageView backIv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewWalletCurrencyToolbarBinding bind(@NonNull View rootView) {
        // A view with id backIv that is not an ImageView fails this cast with a ClassCastException
        // before the null check is reached.
        ImageView backIv = (ImageView) ViewFinder.find(R.id.backIv, rootView);
        if (backIv == null) {
            throw missing(rootView, R.id.backIv);
        }
        TextView titleTv = (TextView) ViewFinder.find(R.id.titleTv, rootView);
        if (titleTv == null) {
            throw missing(rootView, R.id.titleTv);
        }
        return new ViewWalletCurrencyToolbarBinding(rootView, backIv, titleTv);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
