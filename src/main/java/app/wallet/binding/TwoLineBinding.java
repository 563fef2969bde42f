/*
 * Wraps the inflated "two_line" layout, a LinearLayout holding a title TextView and a value
 * TextView, and exposes both as fields. The inflate path always ends in bind, which finds each
 * child by ID and throws when either one is absent.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewLookup;

/**
 * View binding for layout two_line: a row with a title above its value.
 */
public final class TwoLineBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvTitle;
    public final TextView tvValue;

    public TwoLineBinding(LinearLayout rootView, TextView tvTitle, TextView tvValue) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvValue = tvValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and then adds the root to parent only when attachToParent is
     * true, so bind always receives the layout root.
     */
    public static TwoLineBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.two_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * tvTitle is checked before tvValue, so when both are missing the exception names tvTitle. A
     * child of another view type fails on the cast instead of the null check.
     */
    public static TwoLineBinding bind(View rootView) {
        TextView tvTitle = (TextView) ViewLookup.findChild(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tvTitle);
        }
        TextView tvValue = (TextView) ViewLookup.findChild(R.id.tvValue, rootView);
        if (tvValue == null) {
            throw missing(rootView, R.id.tvValue);
        }
        return new TwoLineBinding((LinearLayout) rootView, tvTitle, tvValue);
    }

    /**
     * Returns the exception for the caller to throw; its message holds the full resource name of
     * the missing ID.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
