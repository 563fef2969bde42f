/*
 * Ties screen_about's root LinearLayout to its back image, title and RecyclerView. inflate builds
 * the tree and hands its root to bind. bind resolves the three IDs in order and throws a
 * NullPointerException for the first one missing before it constructs the binding.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_about: the about screen: the list of the app's card, the rating row, the links and the copyright.
 */
public final class ScreenAboutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView aboutBack;

    @NonNull
    public final TextView aboutTitle;

    @NonNull
    public final RecyclerView aboutList;

    /**
     * Public, unlike the constructors of some sibling bindings, so a caller can build a binding
     * from views it already holds. No null or type checks happen on this path.
     */
    public ScreenAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView aboutBack, @NonNull TextView aboutTitle, @NonNull RecyclerView aboutList) {
        this.rootView = rootView;
        this.aboutBack = aboutBack;
        this.aboutTitle = aboutTitle;
        this.aboutList = aboutList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The false argument keeps the returned view as the layout's own root rather than parent,
        // so bind can cast it. parent still shapes the root's layout parameters.
        View root = inflater.inflate(R.layout.screen_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenAboutBinding bind(@NonNull View rootView) {
        ImageView aboutBack = (ImageView) ViewFinder.find(R.id.about_back, rootView);
        if (aboutBack == null) {
            throw missing(rootView, R.id.about_back);
        }
        TextView aboutTitle = (TextView) ViewFinder.find(R.id.about_title, rootView);
        if (aboutTitle == null) {
            throw missing(rootView, R.id.about_title);
        }
        // Cast to RecyclerView. A view of another type under this ID makes the cast throw
        // ClassCastException rather than the missing-view error.
        RecyclerView aboutList = (RecyclerView) ViewFinder.find(R.id.about_list, rootView);
        if (aboutList == null) {
            throw missing(rootView, R.id.about_list);
        }
        return new ScreenAboutBinding((LinearLayout) rootView, aboutBack, aboutTitle, aboutList);
    }

    /**
     * getResourceName makes the message name the view as package:id/entry, so for the list it ends
     * in id/about_list.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
