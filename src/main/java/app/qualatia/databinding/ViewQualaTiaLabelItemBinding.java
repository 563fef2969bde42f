/*
 * Wraps the inflated view_quala_tia_label_item layout so callers get its root and text view as
 * typed fields. Both inflate overloads inflate the layout and hand the root to bind. bind resolves
 * the required text child and throws when it is absent, so every instance holds a non-null text
 * view.
 */
package app.qualatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_quala_tia_label_item: a label row of the account-connect list.
 */
public final class ViewQualaTiaLabelItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView text;

    private ViewQualaTiaLabelItemBinding(@NonNull FrameLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQualaTiaLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQualaTiaLabelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters for the root. Attaching is done separately so
        // the returned view is the inflated root. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.view_quala_tia_label_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewQualaTiaLabelItemBinding bind(@NonNull View rootView) {
        TextView text = (TextView) ViewFinder.find(R.id.text, rootView);
        if (text == null) {
            throw missing(rootView, R.id.text);
        }
        // The cast requires the layout's root to be a FrameLayout, otherwise it throws
        // ClassCastException.
        return new ViewQualaTiaLabelItemBinding((FrameLayout) rootView, text);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
