/*
 * Wraps the inflated list screen's root and its three child views in one object, so callers reach
 * them as fields. inflate builds the view tree and hands it to bind. bind looks up each required
 * view under the root and throws before construction if one is missing. The constructor itself
 * only stores what it is given.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_recycler: a list under a title, and a Send button (hidden unless a screen shows it).
 */
public final class RecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button send;

    public RecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull RecyclerView recyclerView, @NonNull Button send) {
        this.rootView = rootView;
        this.title = title;
        this.recyclerView = recyclerView;
        this.send = send;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false, so the parent only supplies layout params, then adds the
     * root by hand. Passing true with a null parent fails at parent.addView.
     */
    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up title, list and Send in that order, so a layout missing several of them reports
     * only the first. A root that is not a LinearLayout fails the cast at construction.
     */
    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        TextView title = (TextView) ViewFinder.find(R.id.screen_recycler_title, rootView);
        if (title == null) {
            throw missing(rootView, R.id.screen_recycler_title);
        }
        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.screen_recycler_list, rootView);
        if (recyclerView == null) {
            throw missing(rootView, R.id.screen_recycler_list);
        }
        Button send = (Button) ViewFinder.find(R.id.screen_recycler_send, rootView);
        if (send == null) {
            throw missing(rootView, R.id.screen_recycler_send);
        }
        return new RecyclerBinding((LinearLayout) rootView, title, recyclerView, send);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
