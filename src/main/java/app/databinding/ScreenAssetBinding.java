/*
 * Binds the asset screen's layout: the swipe-refresh container, the list and the send button.
 * inflate creates the layout and passes its root to bind, which finds each view by id before the
 * binding exists. As a result, every public field of a built binding is non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import app.R;
import views.ViewFinder;

/**
 * View binding for layout screen_asset: the asset screen's rows in a list that is refreshed by a
 * swipe, and its Send button.
 */
public final class ScreenAssetBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Filled from the view with id assetSend, not send, and a missing button is reported under
     * that id.
     */
    @NonNull
    public final Button send;

    private ScreenAssetBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh,
                               @NonNull RecyclerView recyclerView, @NonNull Button send) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.send = send;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false gives the root layout params from parent while
        // still returning the screen's own root, which is what bind needs. If attachToParent is
        // true and parent is null, the call fails at addView.
        View root = inflater.inflate(R.layout.screen_asset, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenAssetBinding bind(@NonNull View rootView) {
        SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.find(R.id.swipeRefresh, rootView);
        if (swipeRefresh == null) {
            throw missing(rootView, R.id.swipeRefresh);
        }
        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recyclerView, rootView);
        if (recyclerView == null) {
            throw missing(rootView, R.id.recyclerView);
        }
        Button send = (Button) ViewFinder.find(R.id.assetSend, rootView);
        if (send == null) {
            throw missing(rootView, R.id.assetSend);
        }
        // The root must be a FrameLayout. Any other type throws ClassCastException here, after all
        // three lookups have succeeded.
        return new ScreenAssetBinding((FrameLayout) rootView, swipeRefresh, recyclerView, send);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
