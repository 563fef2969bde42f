/*
 * Holds one MaterialButton found by id under a FrameLayout root. bind throws a
 * NullPointerException naming the id when no view has it. A view with that id that is not a
 * MaterialButton fails the cast with a ClassCastException, as does a root that is not a
 * FrameLayout.
 */
package io.noone.androidwallet.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_pin_primary_button: the PIN screen's primary button.
 */
public final class ViewPinPrimaryButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MaterialButton button;

    public ViewPinPrimaryButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPinPrimaryButtonBinding bind(@NonNull View rootView) {
        // The cast runs before the null check; a null result passes the cast and is caught by the
        // check below.
        MaterialButton button = (MaterialButton) ViewFinder.find(R.id.button, rootView);
        if (button == null) {
            throw missing(rootView, R.id.button);
        }
        return new ViewPinPrimaryButtonBinding((FrameLayout) rootView, button);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
