/*
 * Wraps the views of the screen_history layout in final fields. The header is an icon, a primary
 * text, a second icon and a second text. Below it come a search EditText, a filter title, a
 * SwipeRefreshLayout, a RecyclerView and an empty-state text. inflate creates the tree, and bind
 * resolves all nine children by history_-prefixed IDs in field order, throwing at the first absent
 * one. The object stores only these references and keeps no other state; getRoot hands back the
 * top LinearLayout.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_history: the history of every wallet's operations: the header, the search, the filter shown, the list with pull to refresh and the empty text.
 */
public final class ScreenHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final ImageView secondaryIcon;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final TextView filterTitle;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyView;

    /**
     * Takes the root and then the nine views in field order. Being public, it checks nothing
     * itself; only bind guarantees the views were found.
     */
    public ScreenHistoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView, @NonNull TextView primaryText, @NonNull ImageView secondaryIcon, @NonNull TextView secondaryText, @NonNull EditText searchInput, @NonNull TextView filterTitle, @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.secondaryIcon = secondaryIcon;
        this.secondaryText = secondaryText;
        this.searchInput = searchInput;
        this.filterTitle = filterTitle;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent without attaching it. addView follows only for a
        // true attachToParent, and then parent must not be null.
        View root = inflater.inflate(R.layout.screen_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenHistoryBinding bind(@NonNull View rootView) {
        // Field names do not match the IDs, for example iconView is history_icon and primaryText
        // is history_primary_text. Searching by field name will not find the layout entry.
        ImageView iconView = (ImageView) ViewFinder.find(R.id.history_icon, rootView);
        if (iconView == null) {
            throw missing(rootView, R.id.history_icon);
        }
        TextView primaryText = (TextView) ViewFinder.find(R.id.history_primary_text, rootView);
        if (primaryText == null) {
            throw missing(rootView, R.id.history_primary_text);
        }
        ImageView secondaryIcon = (ImageView) ViewFinder.find(R.id.history_secondary_icon, rootView);
        if (secondaryIcon == null) {
            throw missing(rootView, R.id.history_secondary_icon);
        }
        TextView secondaryText = (TextView) ViewFinder.find(R.id.history_secondary_text, rootView);
        if (secondaryText == null) {
            throw missing(rootView, R.id.history_secondary_text);
        }
        EditText searchInput = (EditText) ViewFinder.find(R.id.history_search, rootView);
        if (searchInput == null) {
            throw missing(rootView, R.id.history_search);
        }
        TextView filterTitle = (TextView) ViewFinder.find(R.id.history_filter_title, rootView);
        if (filterTitle == null) {
            throw missing(rootView, R.id.history_filter_title);
        }
        // refreshLayout and recyclerView are kept as separate fields, so the list is reached
        // directly and not through the refresh layout's children.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewFinder.find(R.id.history_refresh, rootView);
        if (refreshLayout == null) {
            throw missing(rootView, R.id.history_refresh);
        }
        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.history_list, rootView);
        if (recyclerView == null) {
            throw missing(rootView, R.id.history_list);
        }
        TextView emptyView = (TextView) ViewFinder.find(R.id.history_empty, rootView);
        if (emptyView == null) {
            throw missing(rootView, R.id.history_empty);
        }
        // The root is cast to LinearLayout, so a root of another type throws ClassCastException
        // once all nine lookups have succeeded.
        return new ScreenHistoryBinding((LinearLayout) rootView, iconView, primaryText, secondaryIcon, secondaryText, searchInput, filterTitle, refreshLayout, recyclerView, emptyView);
    }

    /**
     * For an absent history_empty, the message carries the full resource name ending in
     * id/history_empty. getResourceName itself throws Resources.NotFoundException if the ID is
     * unknown to the root's resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
