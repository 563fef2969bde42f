/*
 * Holds typed references to the account-connect screen's views, found by id once when the layout
 * is bound. inflate builds the layout without attaching it, attaches the root only when asked,
 * then hands it to bind. bind looks up each required view in turn and stops with a
 * NullPointerException naming the first missing id. The include's root is wrapped in its own
 * ViewQualaTiaButtonBinding, so its inner views are reached through includeButton.
 */
package io.noone.account_connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.noone.account_connect.R;
import views.ViewFinder;

/**
 * View binding for layout screen_account_connect: the account-connect form (a list of rows), its
 * error text and progress, the submit button, the loader and the included action button.
 */
public final class ScreenQualaTiaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The included button layout, reached as includeButton.buttonView and includeButton.buttonText
     * through its own binding.
     */
    @NonNull
    public final ViewQualaTiaButtonBinding includeButton;

    /**
     * Typed as a plain View, so its lookup needs no cast.
     */
    @NonNull
    public final View loader;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final MaterialButton button;

    private ScreenQualaTiaBinding(@NonNull ConstraintLayout rootView, @NonNull ViewQualaTiaButtonBinding includeButton,
                                  @NonNull View loader, @NonNull RecyclerView recyclerView, @NonNull TextView tvError,
                                  @NonNull ProgressBar progressBar, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.includeButton = includeButton;
        this.loader = loader;
        this.recyclerView = recyclerView;
        this.tvError = tvError;
        this.progressBar = progressBar;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenQualaTiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the root itself is returned. It is added by hand
        // below when asked, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.screen_account_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenQualaTiaBinding bind(@NonNull View rootView) {
        // Lookups run in this order, and the first missing id aborts bind, so a partly filled
        // binding is never built.
        View includeButton = ViewFinder.find(R.id.includeButton, rootView);
        if (includeButton == null) {
            throw missing(rootView, R.id.includeButton);
        }
        View loader = ViewFinder.find(R.id.loader, rootView);
        if (loader == null) {
            throw missing(rootView, R.id.loader);
        }
        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recyclerView, rootView);
        if (recyclerView == null) {
            throw missing(rootView, R.id.recyclerView);
        }
        TextView tvError = (TextView) ViewFinder.find(R.id.tvError, rootView);
        if (tvError == null) {
            throw missing(rootView, R.id.tvError);
        }
        ProgressBar progressBar = (ProgressBar) ViewFinder.find(R.id.progressBar, rootView);
        if (progressBar == null) {
            throw missing(rootView, R.id.progressBar);
        }
        MaterialButton button = (MaterialButton) ViewFinder.find(R.id.button, rootView);
        if (button == null) {
            throw missing(rootView, R.id.button);
        }
        // The root is cast to ConstraintLayout, so binding a layout whose root is another view
        // type throws ClassCastException.
        return new ScreenQualaTiaBinding((ConstraintLayout) rootView, ViewQualaTiaButtonBinding.bind(includeButton), loader,
                recyclerView, tvError, progressBar, button);
    }

    /**
     * Returns the exception instead of throwing it, so call sites read throw missing(...). The id
     * is turned into its full resource name through the root's Resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
