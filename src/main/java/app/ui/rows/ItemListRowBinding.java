/*
 * Binds an inflated list row to typed fields. inflate creates the views and passes the root to
 * bind, which finds the four text views by id and stops at the first one that is absent. The
 * instance keeps the root LinearLayout and exposes each child as a public final field.
 */
package app.ui.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout item_list_row: a list row: a title and a subtitle on the left, a value and a second value on the right.
 */
public final class ItemListRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvSubtitle;

    @NonNull
    public final TextView tvValue;

    @NonNull
    public final TextView tvValueSub;

    public ItemListRowBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle, @NonNull TextView tvValue, @NonNull TextView tvValueSub) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvValue = tvValue;
        this.tvValueSub = tvValueSub;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the row's root instead of parent, while parent still
        // sizes it; the root is added afterwards only on request. With attachToParent true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.item_list_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListRowBinding bind(@NonNull View rootView) {
        // Lookups run title, subtitle, value, then second value, and only the first missing one is
        // named in the exception.
        TextView tvTitle = (TextView) ViewFinder.find(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tvTitle);
        }
        TextView tvSubtitle = (TextView) ViewFinder.find(R.id.tvSubtitle, rootView);
        if (tvSubtitle == null) {
            throw missing(rootView, R.id.tvSubtitle);
        }
        TextView tvValue = (TextView) ViewFinder.find(R.id.tvValue, rootView);
        if (tvValue == null) {
            throw missing(rootView, R.id.tvValue);
        }
        TextView tvValueSub = (TextView) ViewFinder.find(R.id.tvValueSub, rootView);
        if (tvValueSub == null) {
            throw missing(rootView, R.id.tvValueSub);
        }
        // Throws ClassCastException if rootView is not a LinearLayout.
        return new ItemListRowBinding((LinearLayout) rootView, tvTitle, tvSubtitle, tvValue, tvValueSub);
    }

    /**
     * getResourceName turns the numeric id into its package:type/entry name for the message. The
     * exception is returned so that the caller throws it.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
