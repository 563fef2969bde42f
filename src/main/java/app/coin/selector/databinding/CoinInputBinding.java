/*
 * A view binding whose constructor keeps the given views as final fields and whose getRoot returns
 * the root. It holds the bindings of its two included layouts rather than their views.
 */
package app.coin.selector.databinding;

import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout coin_input: the included amount row, the amount input and the included
 * placeholder on a ConstraintLayout root.
 */
public final class CoinInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The coin's icon and label are reached through this nested binding, as amount.icon and
     * amount.label.
     */
    @NonNull
    public final AmountBinding amount;

    @NonNull
    public final EditText input;

    /**
     * A nested binding that holds only its own root.
     */
    @NonNull
    public final PlaceholderBinding placeholder;

    public CoinInputBinding(@NonNull final ConstraintLayout rootView, @NonNull final AmountBinding amount,
            @NonNull final EditText input, @NonNull final PlaceholderBinding placeholder) {
        this.rootView = rootView;
        this.amount = amount;
        this.input = input;
        this.placeholder = placeholder;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
