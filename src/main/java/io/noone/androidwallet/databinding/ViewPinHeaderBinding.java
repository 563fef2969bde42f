/*
 * Holds the logout text of a header layout, so callers reach it through a field instead of a
 * search. bind finds tvLogout under the root, throws a NullPointerException naming that id when it
 * is absent, and then casts the root to FrameLayout.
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
 * View binding for layout view_pin_header: the header of the PIN screen, with its logout text.
 */
public final class ViewPinHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvLogout;

    public ViewPinHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView tvLogout) {
        this.rootView = rootView;
        this.tvLogout = tvLogout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPinHeaderBinding bind(@NonNull View rootView) {
        TextView tvLogout = (TextView) ViewFinder.find(R.id.tvLogout, rootView);
        if (tvLogout == null) {
            throw missing(rootView, R.id.tvLogout);
        }
        return new ViewPinHeaderBinding((FrameLayout) rootView, tvLogout);
    }

    /**
     * The message is the fixed text followed by the id's full resource name, so the log shows
     * which layout entry is absent.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
