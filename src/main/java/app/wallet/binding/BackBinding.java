/*
 * Wraps the inflated "back" layout, whose root is itself the TextView, so the binding holds no
 * child views and no ID lookup is needed. Callers either inflate the layout through inflate or
 * wrap an existing view through bind, and both paths end in the same constructor.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;

/**
 * View binding for layout back: the "back to wallet" row, whose root is the clickable label.
 */
public final class BackBinding implements ViewBinding {
    private final TextView rootView;

    public BackBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    /**
     * The layout is always inflated with attachToParent false and added by hand afterwards, so the
     * view passed to bind is the inflated root rather than the parent.
     */
    public static BackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.back, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A null root throws here; a root that is not a TextView fails on the cast below.
     */
    public static BackBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new BackBinding((TextView) rootView);
    }
}
