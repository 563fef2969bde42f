/*
 * Gives typed access to the close button and network list of the dialog_asset_network_selector
 * layout. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * required child and throws at the first absent one; otherwise it keeps the root and both children
 * in final fields.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout dialog_asset_network_selector: the network selector of a price alert: its close button and the list of networks.
 */
public final class DialogAssetNetworkSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final RecyclerView list;

    /**
     * Public and unchecked, so views passed here skip the null checks that bind performs.
     */
    public DialogAssetNetworkSelectorBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton button, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.button = button;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAssetNetworkSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater cannot build layout params, so the root's layout_*
        // attributes take effect only once a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAssetNetworkSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attach set to false, so the call returns the layout's own root
        // rather than parent. When attachToParent is true and parent is null, the addView call
        // below fails with a NullPointerException.
        View root = inflater.inflate(R.layout.dialog_asset_network_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAssetNetworkSelectorBinding bind(@NonNull View rootView) {
        MaterialButton button = (MaterialButton) ViewFinder.find(R.id.button, rootView);
        if (button == null) {
            throw missing(rootView, R.id.button);
        }
        RecyclerView list = (RecyclerView) ViewFinder.find(R.id.list, rootView);
        if (list == null) {
            throw missing(rootView, R.id.list);
        }
        return new DialogAssetNetworkSelectorBinding((LinearLayout) rootView, button, list);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
