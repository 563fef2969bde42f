package app.coin.selector.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout placeholder (included in coin_input as placeholder): only its root is kept.
 */
public final class PlaceholderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public PlaceholderBinding(@NonNull final ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
