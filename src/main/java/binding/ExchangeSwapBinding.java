/*
 * Wraps an inflated exchange swap layout: bind looks up the text view under the given root and
 * keeps both, and getRoot hands that same root back.
 */
package binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.noone.androidwallet.R;

/**
 * Binding for exchange_swap.xml: a ConstraintLayout root holding the swap's text, which
 * EllipsizeFocusListener shows in full while focused and truncates otherwise.
 */
public final class ExchangeSwapBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView textView;

    public ExchangeSwapBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @NonNull
    public static ExchangeSwapBinding bind(@NonNull final View rootView) {
        final TextView textView = rootView.findViewById(R.id.textView);
        // A layout without the text view fails here at once with its resource name, instead of
        // failing later on a null view.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textView));
        }
        // The cast needs a ConstraintLayout root; any other root type throws ClassCastException.
        return new ExchangeSwapBinding((ConstraintLayout) rootView, textView);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
