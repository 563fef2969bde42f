/*
 * Wraps the pulsing row's layout, which exposes only its root. inflate builds the layout, and bind
 * just casts the root to a ConstraintLayout with no child lookups, so bind cannot fail on a
 * missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import app.R;

/**
 * View binding for layout item_pulsing: a pulsing row of the main screen, whose root the row's
 * animations fade and scale.
 */
public final class ItemPulsingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private ItemPulsingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPulsingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the row itself. It is added to the parent
        // by hand, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_pulsing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPulsingBinding bind(@NonNull View rootView) {
        return new ItemPulsingBinding((ConstraintLayout) rootView);
    }
}
