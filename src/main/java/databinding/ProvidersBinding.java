/*
 * Binds an already inflated fragment_providers view, since bind is the only factory. It finds the
 * toolbar, the providers list, the confirm block and the loading overlay by id, throwing a
 * NullPointerException naming the first one missing. The toolbar and confirm block are found as
 * plain views and then wrapped by their own bindings' bind, so their children are checked there
 * too.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.databinding.ViewToolbarBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout fragment_providers: the providers screen: its toolbar, the providers'
 * offers, the confirm block and the loading overlay.
 */
public final class ProvidersBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewToolbarBinding toolbar;

    @NonNull
    public final RecyclerView rvProviders;

    @NonNull
    public final ViewProvidersConfirmBinding layoutConfirm;

    @NonNull
    public final View viewLoadingOverlay;

    /**
     * The constructor is public, unlike in the other bindings here, so a binding can also be built
     * from views the caller already holds.
     */
    public ProvidersBinding(@NonNull FrameLayout rootView, @NonNull ViewToolbarBinding toolbar, @NonNull RecyclerView rvProviders, @NonNull ViewProvidersConfirmBinding layoutConfirm, @NonNull View viewLoadingOverlay) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvProviders = rvProviders;
        this.layoutConfirm = layoutConfirm;
        this.viewLoadingOverlay = viewLoadingOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProvidersBinding bind(@NonNull View rootView) {
        // The toolbar is kept as a plain View at this point; only after every lookup passes does
        // ViewToolbarBinding.bind turn it into its binding.
        View toolbarView = ViewFinder.find(R.id.toolbar, rootView);
        if (toolbarView == null) {
            throw missing(rootView, R.id.toolbar);
        }
        RecyclerView rvProviders = (RecyclerView) ViewFinder.find(R.id.rvProviders, rootView);
        if (rvProviders == null) {
            throw missing(rootView, R.id.rvProviders);
        }
        // The confirm block is likewise a plain View until ViewProvidersConfirmBinding.bind wraps
        // it in the constructor call below.
        View confirmView = ViewFinder.find(R.id.layoutConfirm, rootView);
        if (confirmView == null) {
            throw missing(rootView, R.id.layoutConfirm);
        }
        View viewLoadingOverlay = ViewFinder.find(R.id.viewLoadingOverlay, rootView);
        if (viewLoadingOverlay == null) {
            throw missing(rootView, R.id.viewLoadingOverlay);
        }
        // The nested binds run only after all four checks pass, so any failure of theirs comes
        // after this file's own checks. The root must be a FrameLayout for the cast.
        return new ProvidersBinding((FrameLayout) rootView, ViewToolbarBinding.bind(toolbarView), rvProviders,
                ViewProvidersConfirmBinding.bind(confirmView), viewLoadingOverlay);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
