/*
 * Binds a toolbar layout's back button and title once, by their ids, so callers read fields
 * instead of searching the view tree again. bind looks up each view under the given root and stops
 * at the first one it cannot find, with a NullPointerException naming that id. The root itself is
 * kept as any View, with no cast.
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
 * View binding for layout view_asset_details_toolbar: the wallet details toolbar, its back button
 * and its title.
 */
public final class ViewAssetDetailsToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final TextView tvTitle;

    private ViewAssetDetailsToolbarBinding(@NonNull View rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Lookups run in field order, so when both views are absent the error names btnBack.
     */
    @NonNull
    public static ViewAssetDetailsToolbarBinding bind(@NonNull View rootView) {
        ImageView btnBack = (ImageView) ViewFinder.find(R.id.btnBack, rootView);
        if (btnBack == null) {
            throw missing(rootView, R.id.btnBack);
        }
        TextView tvTitle = (TextView) ViewFinder.find(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tvTitle);
        }
        return new ViewAssetDetailsToolbarBinding(rootView, btnBack, tvTitle);
    }

    /**
     * Builds the error but does not throw it; the full resource name of the id, such as
     * <package>:id/tvTitle, follows the fixed message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
