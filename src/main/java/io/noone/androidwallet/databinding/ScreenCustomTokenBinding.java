/*
 * Holds typed references to the views of the screen_custom_token layout, so callers reach the
 * close image, the four text views and the add button without looking them up again. inflate
 * builds the view tree from the layout and hands it to bind. bind finds each child by ID in field
 * order and throws from missing at the first one that is absent. Only when all six are found does
 * it build the instance through the private constructor. Every field is final, so a binding stays
 * tied to the one tree it was made from.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_custom_token: a close button, the token's name, network, contract address and decimals, and an add button.
 */
public final class ScreenCustomTokenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView customTokenClose;

    @NonNull
    public final TextView customTokenName;

    @NonNull
    public final TextView customTokenNetwork;

    @NonNull
    public final TextView customTokenContract;

    @NonNull
    public final TextView customTokenDecimals;

    @NonNull
    public final Button customTokenAdd;

    /**
     * Private, so within this class bind is the only caller, and it passes only views it has
     * already found to be non-null.
     */
    private ScreenCustomTokenBinding(@NonNull LinearLayout rootView, @NonNull ImageView customTokenClose, @NonNull TextView customTokenName, @NonNull TextView customTokenNetwork, @NonNull TextView customTokenContract, @NonNull TextView customTokenDecimals, @NonNull Button customTokenAdd) {
        this.rootView = rootView;
        this.customTokenClose = customTokenClose;
        this.customTokenName = customTokenName;
        this.customTokenNetwork = customTokenNetwork;
        this.customTokenContract = customTokenContract;
        this.customTokenDecimals = customTokenDecimals;
        this.customTokenAdd = customTokenAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenCustomTokenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use parent only to work out the root's
        // layout parameters; attaching, when asked for, happens on the next lines. With
        // attachToParent true the parent must not be null, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.screen_custom_token, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenCustomTokenBinding bind(@NonNull View rootView) {
        // Each lookup is cast to the field's declared type, so a view of another type under this
        // ID fails with ClassCastException instead of reaching the null check. The checks run in
        // field order: if both customTokenName and customTokenAdd were absent, only
        // customTokenName's ID would be reported.
        ImageView customTokenClose = (ImageView) ViewFinder.find(R.id.customTokenClose, rootView);
        if (customTokenClose == null) {
            throw missing(rootView, R.id.customTokenClose);
        }
        TextView customTokenName = (TextView) ViewFinder.find(R.id.customTokenName, rootView);
        if (customTokenName == null) {
            throw missing(rootView, R.id.customTokenName);
        }
        TextView customTokenNetwork = (TextView) ViewFinder.find(R.id.customTokenNetwork, rootView);
        if (customTokenNetwork == null) {
            throw missing(rootView, R.id.customTokenNetwork);
        }
        TextView customTokenContract = (TextView) ViewFinder.find(R.id.customTokenContract, rootView);
        if (customTokenContract == null) {
            throw missing(rootView, R.id.customTokenContract);
        }
        TextView customTokenDecimals = (TextView) ViewFinder.find(R.id.customTokenDecimals, rootView);
        if (customTokenDecimals == null) {
            throw missing(rootView, R.id.customTokenDecimals);
        }
        Button customTokenAdd = (Button) ViewFinder.find(R.id.customTokenAdd, rootView);
        if (customTokenAdd == null) {
            throw missing(rootView, R.id.customTokenAdd);
        }
        // The root is cast to LinearLayout, so a tree whose top view is another type throws
        // ClassCastException here, after every child was found.
        return new ScreenCustomTokenBinding((LinearLayout) rootView, customTokenClose, customTokenName, customTokenNetwork, customTokenContract, customTokenDecimals, customTokenAdd);
    }

    /**
     * Returns the exception rather than throwing it; each branch in bind throws what it gets back.
     * getResourceName turns the int ID into its full package:type/entry name for the message, and
     * throws Resources.NotFoundException itself if the root's resources do not know the ID.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
