package app.web.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout fragment_web_view: the page's web view and the suggestion to refresh it
 * that shows when the page could not load.
 */
public final class FragmentWebViewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final WebView webView;

    @NonNull
    public final LinearLayout refreshSuggestionLayout;

    public FragmentWebViewBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final WebView webView,
            @NonNull final LinearLayout refreshSuggestionLayout) {
        this.rootView = rootView;
        this.webView = webView;
        this.refreshSuggestionLayout = refreshSuggestionLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /** Binds the views of fragment_web_view under [rootView]; a missing one is named in the exception. */
    @NonNull
    public static FragmentWebViewBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.webView, R.id.refreshSuggestionLayout};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.find(ids[i], rootView);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new FragmentWebViewBinding((FrameLayout) rootView, (WebView) views[0], (LinearLayout) views[1]);
    }
}
