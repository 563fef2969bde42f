package app.coin.selector.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout actions (included in coin_selector as actions): only its root is kept.
 */
public final class ActionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ActionsBinding(@NonNull final ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
