/*
 * Gives typed access to the views of the asset-info dialog layout. inflate builds the layout and
 * passes its root to bind, which looks up each of the six child views by ID and throws a
 * NullPointerException naming the first ID not found. The private constructor runs only after
 * every lookup succeeds, so all public fields hold views. getRoot returns the LinearLayout root
 * for display.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout dialog_asset_info: the asset's name, ticker, network, contract address and description, and a close button.
 */
public final class DialogAssetInfoBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind casts it to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView assetInfoName;

    @NonNull
    public final TextView assetInfoTicker;

    @NonNull
    public final TextView assetInfoNetwork;

    @NonNull
    public final TextView assetInfoContract;

    @NonNull
    public final TextView assetInfoDescription;

    @NonNull
    public final Button assetInfoClose;

    private DialogAssetInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView assetInfoName, @NonNull TextView assetInfoTicker, @NonNull TextView assetInfoNetwork, @NonNull TextView assetInfoContract, @NonNull TextView assetInfoDescription, @NonNull Button assetInfoClose) {
        this.rootView = rootView;
        this.assetInfoName = assetInfoName;
        this.assetInfoTicker = assetInfoTicker;
        this.assetInfoNetwork = assetInfoNetwork;
        this.assetInfoContract = assetInfoContract;
        this.assetInfoDescription = assetInfoDescription;
        this.assetInfoClose = assetInfoClose;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Callers without a parent pass null and false. Passing true adds the new root to the given
     * parent.
     */
    @NonNull
    public static DialogAssetInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // so bind searches the right tree; any attaching is done by hand just below.
        View root = inflater.inflate(R.layout.dialog_asset_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts an already inflated view, so it also works for a layout inflated elsewhere.
     */
    @NonNull
    public static DialogAssetInfoBinding bind(@NonNull View rootView) {
        // The lookup result is checked before the cast value is used; a null result stops binding
        // with a named error.
        TextView assetInfoName = (TextView) ViewFinder.find(R.id.assetInfoName, rootView);
        if (assetInfoName == null) {
            throw missing(rootView, R.id.assetInfoName);
        }
        TextView assetInfoTicker = (TextView) ViewFinder.find(R.id.assetInfoTicker, rootView);
        if (assetInfoTicker == null) {
            throw missing(rootView, R.id.assetInfoTicker);
        }
        TextView assetInfoNetwork = (TextView) ViewFinder.find(R.id.assetInfoNetwork, rootView);
        if (assetInfoNetwork == null) {
            throw missing(rootView, R.id.assetInfoNetwork);
        }
        TextView assetInfoContract = (TextView) ViewFinder.find(R.id.assetInfoContract, rootView);
        if (assetInfoContract == null) {
            throw missing(rootView, R.id.assetInfoContract);
        }
        TextView assetInfoDescription = (TextView) ViewFinder.find(R.id.assetInfoDescription, rootView);
        if (assetInfoDescription == null) {
            throw missing(rootView, R.id.assetInfoDescription);
        }
        Button assetInfoClose = (Button) ViewFinder.find(R.id.assetInfoClose, rootView);
        if (assetInfoClose == null) {
            throw missing(rootView, R.id.assetInfoClose);
        }
        // Throws ClassCastException if the root view is not a LinearLayout.
        return new DialogAssetInfoBinding((LinearLayout) rootView, assetInfoName, assetInfoTicker, assetInfoNetwork, assetInfoContract, assetInfoDescription, assetInfoClose);
    }

    /**
     * Resolves the numeric ID to its resource name so the message says which view the layout
     * lacks.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
