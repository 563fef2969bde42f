/*
 * Gives typed access to the title and the three option rows of the dialog_asset_options layout.
 * inflate builds the view tree under parent and hands its root to bind. bind checks the four
 * required children in layout order and, if all are present, wraps them with the root. The
 * constructor is private, so every instance comes from bind and has passed those checks.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout dialog_asset_options: the asset's name and its options (about the asset, add a token, the Tron resources).
 */
public final class DialogAssetOptionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView assetOptionsTitle;

    @NonNull
    public final TextView assetOptionsInfo;

    @NonNull
    public final TextView assetOptionsAddToken;

    @NonNull
    public final TextView assetOptionsTron;

    private DialogAssetOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView assetOptionsTitle, @NonNull TextView assetOptionsInfo, @NonNull TextView assetOptionsAddToken, @NonNull TextView assetOptionsTron) {
        this.rootView = rootView;
        this.assetOptionsTitle = assetOptionsTitle;
        this.assetOptionsInfo = assetOptionsInfo;
        this.assetOptionsAddToken = assetOptionsAddToken;
        this.assetOptionsTron = assetOptionsTron;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAssetOptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater size the root's layout params for that container, while
        // attach stays false so the returned View is the root and not parent.
        View root = inflater.inflate(R.layout.dialog_asset_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAssetOptionsBinding bind(@NonNull View rootView) {
        // The lookups run in this order, so when several views are absent the exception names the
        // first one, here assetOptionsTitle before the others.
        TextView assetOptionsTitle = (TextView) ViewFinder.find(R.id.assetOptionsTitle, rootView);
        if (assetOptionsTitle == null) {
            throw missing(rootView, R.id.assetOptionsTitle);
        }
        TextView assetOptionsInfo = (TextView) ViewFinder.find(R.id.assetOptionsInfo, rootView);
        if (assetOptionsInfo == null) {
            throw missing(rootView, R.id.assetOptionsInfo);
        }
        TextView assetOptionsAddToken = (TextView) ViewFinder.find(R.id.assetOptionsAddToken, rootView);
        if (assetOptionsAddToken == null) {
            throw missing(rootView, R.id.assetOptionsAddToken);
        }
        TextView assetOptionsTron = (TextView) ViewFinder.find(R.id.assetOptionsTron, rootView);
        if (assetOptionsTron == null) {
            throw missing(rootView, R.id.assetOptionsTron);
        }
        return new DialogAssetOptionsBinding((LinearLayout) rootView, assetOptionsTitle, assetOptionsInfo, assetOptionsAddToken, assetOptionsTron);
    }

    /**
     * Builds but does not throw the exception, so each caller writes throw missing(...) and the
     * compiler sees the branch end. The message appends the ID's full resource name, in the form
     * package:id/name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
