/*
 * Holds the one text view of an error banner, found under the banner's root by id. bind throws a
 * NullPointerException naming the id when it is not found; otherwise it casts the root to
 * FrameLayout, which fails for any other root type.
 */
package io.noone.androidwallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_pin_error_banner: the error banner of the PIN screen.
 */
public final class ViewPinErrorBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView errorText;

    public ViewPinErrorBannerBinding(@NonNull FrameLayout rootView, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPinErrorBannerBinding bind(@NonNull View rootView) {
        TextView errorText = (TextView) ViewFinder.find(R.id.errorText, rootView);
        if (errorText == null) {
            throw missing(rootView, R.id.errorText);
        }
        // The cast comes after the lookup, so a root that lacks errorText reports the missing id
        // rather than its type.
        return new ViewPinErrorBannerBinding((FrameLayout) rootView, errorText);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
