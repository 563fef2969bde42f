/*
 * Holds the views of one inflated screen layout as final fields, filled once by bind. bind looks
 * up each id under the root in a fixed order, stops at the first one that is not found, and passes
 * the results by position to the constructor.
 */
package io.noone.android.feature.dapp_browser.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import io.noone.android.feature.dapp_browser.R;
import views.ViewFinder;

/**
 * View binding for layout screen_dapp_browser: the dApp browser's web view, its toolbar buttons
 * (back, WalletConnect, security, copy url, account) and its security status text. The screen's
 * own binder looks the views up.
 */
public final class ScreenObtaRiaBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, the ViewBinding entry point.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final TextView securityStatusText;

    @NonNull
    public final WebView webView;

    public ScreenObtaRiaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
                                @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5,
                                @NonNull TextView securityStatusText, @NonNull WebView webView) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.securityStatusText = securityStatusText;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /** Binds the views of screen_dapp_browser under [rootView]; a missing one is named in the exception. */
    @NonNull
    public static ScreenObtaRiaBinding bind(@NonNull View rootView) {
        // The order here must match the casts in the return below. Positions 0 to 4 become the
        // image views, 5 the status text and 6 the web view. Moving one id without its cast puts a
        // view in the wrong field or throws ClassCastException.
        int[] ids = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5,
                R.id.securityStatusText, R.id.webView};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.find(ids[i], rootView);
            if (views[i] == null) {
                // getResourceName turns the numeric id back into its resource name, so the message
                // says which view is absent.
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The root itself is cast to ConstraintLayout, so a layout with any other root type fails
        // here.
        return new ScreenObtaRiaBinding((ConstraintLayout) rootView, (ImageView) views[0], (ImageView) views[1],
                (ImageView) views[2], (ImageView) views[3], (ImageView) views[4], (TextView) views[5], (WebView) views[6]);
    }
}
