/*
 * Holds direct references to the buy layout's views. inflate always inflates unattached and adds
 * the root to the parent itself when asked. bind finds each view by id through ViewFinder and
 * fails with the id's resource name if any is absent. It then wraps the toolbar and loading views
 * in their own bindings. getRoot gives the root, which must be a FrameLayout.
 */
package app.buy2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.components.EmptyBinding;
import app.databinding.ViewToolbarBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout buy_layout: the buy screen: its title (inline or in the toolbar), the
 * form's rows, the error and terms lines, the confirm button, and the loading overlay.
 */
public final class BuyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewToolbarBinding toolbar;

    @NonNull
    public final RecyclerView rvItems;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvTermsAndConditions;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final View viewLoadingOverlay;

    @NonNull
    public final EmptyBinding loading;

    /**
     * Takes views already found. bind is the path that checks them.
     */
    public BuyBinding(@NonNull FrameLayout rootView, @NonNull TextView tvTitle, @NonNull ViewToolbarBinding toolbar, @NonNull RecyclerView rvItems, @NonNull TextView tvError, @NonNull TextView tvTermsAndConditions, @NonNull Button btnConfirm, @NonNull View viewLoadingOverlay, @NonNull EmptyBinding loading) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.toolbar = toolbar;
        this.rvItems = rvItems;
        this.tvError = tvError;
        this.tvTermsAndConditions = tvTermsAndConditions;
        this.btnConfirm = btnConfirm;
        this.viewLoadingOverlay = viewLoadingOverlay;
        this.loading = loading;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout's own root rather than the parent, which is what
        // bind needs. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.buy_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuyBinding bind(@NonNull View rootView) {
        // The inline title comes before the toolbar, whose own title has the same id.
        TextView tvTitle = (TextView) ViewFinder.find(R.id.tvTitle, rootView);
        View toolbarView = ViewFinder.find(R.id.toolbar, rootView);
        RecyclerView rvItems = (RecyclerView) ViewFinder.find(R.id.rvItems, rootView);
        TextView tvError = (TextView) ViewFinder.find(R.id.tvError, rootView);
        TextView tvTermsAndConditions = (TextView) ViewFinder.find(R.id.tvTermsAndConditions, rootView);
        Button btnConfirm = (Button) ViewFinder.find(R.id.btnConfirm, rootView);
        View viewLoadingOverlay = ViewFinder.find(R.id.viewLoadingOverlay, rootView);
        View loadingView = ViewFinder.find(R.id.loading, rootView);
        // ids and views are paired by index. Both arrays must keep the same order so that a
        // missing view reports its own id.
        int[] ids = {R.id.tvTitle, R.id.toolbar, R.id.rvItems, R.id.tvError, R.id.tvTermsAndConditions, R.id.btnConfirm, R.id.viewLoadingOverlay, R.id.loading};
        View[] views = {tvTitle, toolbarView, rvItems, tvError, tvTermsAndConditions, btnConfirm, viewLoadingOverlay, loadingView};
        for (int i = 0; i < ids.length; i++) {
            // Runs before any nested binding is made, so a missing view is reported by its name
            // rather than failing inside ViewToolbarBinding or EmptyBinding.
            if (views[i] == null) {
                throw missing(rootView, ids[i]);
            }
        }
        // Casting the root assumes a FrameLayout. Any other root type throws ClassCastException.
        return new BuyBinding((FrameLayout) rootView, tvTitle, ViewToolbarBinding.bind(toolbarView), rvItems, tvError,
                tvTermsAndConditions, btnConfirm, viewLoadingOverlay, EmptyBinding.bind(loadingView));
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the id's full package:type/entry name, such as one ending in
        // id/btnConfirm, for the message.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
