/*
 * Binds a ConstraintLayout row with a MaterialSwitch toggle and a TextView subtitle; getRoot
 * returns the row root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialSwitch toggle;

    @NonNull
    public final TextView subtitle;

    // The third view is accepted but not kept in the binding.
    public SwitchRowBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final MaterialSwitch toggle,
            @NonNull final TextView reason,
            @NonNull final TextView subtitle) {
        // Two TextViews arrive as reason and subtitle, so a call that swaps them compiles but
        // binds the other view as subtitle.
        this.rootView = rootView;
        this.toggle = toggle;
        this.subtitle = subtitle;
    }

    /**
     * Returns rootView exactly as the constructor stored it.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
