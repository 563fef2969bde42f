/*
 * Gathers screen_add_token's root LinearLayout, back image, title, search EditText and token
 * RecyclerView into one object. bind resolves the four IDs in field order against the given root
 * and throws a NullPointerException for the first missing one. Only then does it run the private
 * constructor. inflate is a shortcut that builds the layout and then calls bind.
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
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_add_token: a back button, the title, a search field and the tokens that can be added.
 */
public final class ScreenAddTokenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView addTokenBack;

    @NonNull
    public final TextView addTokenTitle;

    @NonNull
    public final EditText addTokenSearch;

    @NonNull
    public final RecyclerView addTokenList;

    /**
     * Private: bind is the only way in, so every field has passed its null check.
     */
    private ScreenAddTokenBinding(@NonNull LinearLayout rootView, @NonNull ImageView addTokenBack, @NonNull TextView addTokenTitle, @NonNull EditText addTokenSearch, @NonNull RecyclerView addTokenList) {
        this.rootView = rootView;
        this.addTokenBack = addTokenBack;
        this.addTokenTitle = addTokenTitle;
        this.addTokenSearch = addTokenSearch;
        this.addTokenList = addTokenList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenAddTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and adding the view by hand afterwards means this returns the layout root
        // itself; with true, LayoutInflater would return parent instead.
        View root = inflater.inflate(R.layout.screen_add_token, parent, false);
        // When true, parent has to be non-null despite its annotation, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenAddTokenBinding bind(@NonNull View rootView) {
        ImageView addTokenBack = (ImageView) ViewFinder.find(R.id.addTokenBack, rootView);
        if (addTokenBack == null) {
            throw missing(rootView, R.id.addTokenBack);
        }
        TextView addTokenTitle = (TextView) ViewFinder.find(R.id.addTokenTitle, rootView);
        if (addTokenTitle == null) {
            throw missing(rootView, R.id.addTokenTitle);
        }
        // The search field is cast to EditText. If the ID names a plain TextView, this throws
        // ClassCastException instead of the missing-view exception.
        EditText addTokenSearch = (EditText) ViewFinder.find(R.id.addTokenSearch, rootView);
        if (addTokenSearch == null) {
            throw missing(rootView, R.id.addTokenSearch);
        }
        RecyclerView addTokenList = (RecyclerView) ViewFinder.find(R.id.addTokenList, rootView);
        if (addTokenList == null) {
            throw missing(rootView, R.id.addTokenList);
        }
        // The root cast comes last, so missing child views are reported before a wrong root type
        // would be.
        return new ScreenAddTokenBinding((LinearLayout) rootView, addTokenBack, addTokenTitle, addTokenSearch, addTokenList);
    }

    /**
     * Returns the exception for bind to throw. Resolving the ID's name can itself throw
     * Resources.NotFoundException for an ID unknown to the root's resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
