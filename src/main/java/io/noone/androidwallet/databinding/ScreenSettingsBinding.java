/*
 * Binds the settings layout, whose root is a NestedScrollView, to final fields for its inner
 * LinearLayout, the RecyclerView list and the selected account name. inflate creates the tree, and
 * bind finds the three ids, failing on the first absent one. The constructor stores the results.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_settings: the settings root: its header (the selected wallet) and the list of settings.
 */
public final class ScreenSettingsBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView selectedAccountName;

    /**
     * Stores the references without checks; content, list and selectedAccountName are expected to
     * sit inside rootView, but nothing verifies it.
     */
    public ScreenSettingsBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout content, @NonNull RecyclerView list,
            @NonNull TextView selectedAccountName) {
        this.rootView = rootView;
        this.content = content;
        this.list = list;
        this.selectedAccountName = selectedAccountName;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    /**
     * Overload with no parent, so the root is left unattached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so bind receives the scroll view itself; attachToParent true with a
     * null parent throws NullPointerException at addView.
     */
    @NonNull
    public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks content, list and selectedAccountName in that order; the first absent one throws, and
     * a view of another class fails its cast.
     */
    @NonNull
    public static ScreenSettingsBinding bind(@NonNull View rootView) {
        LinearLayout content = (LinearLayout) ViewFinder.find(R.id.content, rootView);
        if (content == null) {
            throw missing(rootView, R.id.content);
        }
        RecyclerView list = (RecyclerView) ViewFinder.find(R.id.list, rootView);
        if (list == null) {
            throw missing(rootView, R.id.list);
        }
        TextView selectedAccountName = (TextView) ViewFinder.find(R.id.selectedAccountName, rootView);
        if (selectedAccountName == null) {
            throw missing(rootView, R.id.selectedAccountName);
        }
        // The root must be a NestedScrollView; any other root throws ClassCastException here,
        // after all children were found.
        return new ScreenSettingsBinding((NestedScrollView) rootView, content, list, selectedAccountName);
    }

    /**
     * Returns the exception for the caller to throw, naming the view by its full resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
