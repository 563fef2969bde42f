package app.coin.selector.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout amount (included in coin_input as amount): the coin's icon and label on a
 * ConstraintLayout root.
 */
public final class AmountBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final ConstraintLayout rootView;

    public AmountBinding(@NonNull final ImageView icon, @NonNull final TextView label,
            @NonNull final ConstraintLayout rootView) {
        this.icon = icon;
        this.label = label;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
