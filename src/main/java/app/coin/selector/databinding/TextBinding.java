/*
 * A view binding: the constructor keeps the root and its text view, and getRoot returns that same
 * root.
 */
package app.coin.selector.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for layout text: a ConstraintLayout root holding one TextView.
 */
public final class TextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Callers set what the layout shows through this field.
     */
    @NonNull
    public final TextView text;

    public TextBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }
}
