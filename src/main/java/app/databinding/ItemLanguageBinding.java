/*
 * Wraps one language row's views. inflate builds the row from its layout and hands the root to
 * bind, which looks up the name text and the selection icon and then builds the binding. If an id
 * is not found, bind throws a NullPointerException that names the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout item_language: a row of the language list: the name and the selected check.
 */
public final class ItemLanguageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final ImageView ivSelected;

    /**
     * Stores the views as given, with no lookup or null check; only bind checks them.
     */
    public ItemLanguageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLanguage, @NonNull ImageView ivSelected) {
        this.rootView = rootView;
        this.tvLanguage = tvLanguage;
        this.ivSelected = ivSelected;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the layout_
        // attributes on the row's root are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the call returns the row's own root rather than the parent,
        // while the parent, if any, still supplies matching layout params. When attachToParent is
        // true, parent must not be null.
        View root = inflater.inflate(R.layout.item_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLanguageBinding bind(@NonNull View rootView) {
        TextView tvLanguage = (TextView) ViewFinder.find(R.id.tvLanguage, rootView);
        if (tvLanguage == null) {
            throw missing(rootView, R.id.tvLanguage);
        }
        ImageView ivSelected = (ImageView) ViewFinder.find(R.id.ivSelected, rootView);
        if (ivSelected == null) {
            throw missing(rootView, R.id.ivSelected);
        }
        return new ItemLanguageBinding((ConstraintLayout) rootView, tvLanguage, ivSelected);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
