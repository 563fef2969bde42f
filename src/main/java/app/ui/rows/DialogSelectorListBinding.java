/*
 * Binds the selector dialog's inflated view tree to typed fields. inflate builds the views and
 * hands the root to bind, which looks up each of the five required children by id and fails at the
 * first one it cannot find. The instance keeps the root LinearLayout, and callers reach the
 * children through the public fields.
 */
package app.ui.rows;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout dialog_selector_list: a selector dialog: its title, a search field, the loading and message states, and the choices.
 */
public final class DialogSelectorListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final RecyclerView rvItems;

    /**
     * Stores the views as given without checking them, so a caller other than bind must pass the
     * matching children of rootView.
     */
    public DialogSelectorListBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull EditText etSearch, @NonNull ProgressBar progress, @NonNull TextView tvMessage, @NonNull RecyclerView rvItems) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.etSearch = etSearch;
        this.progress = progress;
        this.tvMessage = tvMessage;
        this.rvItems = rvItems;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectorListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectorListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, while
        // parent still supplies layout params; the root is then added by hand. When attachToParent
        // is true, parent must not be null.
        View root = inflater.inflate(R.layout.dialog_selector_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectorListBinding bind(@NonNull View rootView) {
        // Lookups run title, search, progress, message, then list, so a layout that lacks several
        // of them names only the first in this order.
        TextView tvTitle = (TextView) ViewFinder.find(R.id.tvTitle, rootView);
        if (tvTitle == null) {
            throw missing(rootView, R.id.tvTitle);
        }
        EditText etSearch = (EditText) ViewFinder.find(R.id.etSearch, rootView);
        if (etSearch == null) {
            throw missing(rootView, R.id.etSearch);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.progress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.progress);
        }
        TextView tvMessage = (TextView) ViewFinder.find(R.id.tvMessage, rootView);
        if (tvMessage == null) {
            throw missing(rootView, R.id.tvMessage);
        }
        RecyclerView rvItems = (RecyclerView) ViewFinder.find(R.id.rvItems, rootView);
        if (rvItems == null) {
            throw missing(rootView, R.id.rvItems);
        }
        // Throws ClassCastException if rootView is not a LinearLayout.
        return new DialogSelectorListBinding((LinearLayout) rootView, tvTitle, etSearch, progress, tvMessage, rvItems);
    }

    /**
     * Returns the exception instead of throwing it, so each call site reads throw and the branch
     * visibly ends. getResourceName writes the numeric id in its package:type/entry form.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
