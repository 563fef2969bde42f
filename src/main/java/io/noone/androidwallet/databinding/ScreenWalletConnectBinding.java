/*
 * Binds the WalletConnect layout under a ConstraintLayout root: a nested header binding, the
 * session list and the button. bind finds the header's root by id and builds its binding with
 * ViewWalletConnectHeaderBinding.bind, so that binding's own checks run as part of this one. The
 * private constructor leaves inflate and bind as the only ways to get an instance.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_wallet_connect: the WalletConnect sessions screen, its header,
 * the list of sessions and the button that starts a new connection.
 */
public final class ScreenWalletConnectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewWalletConnectHeaderBinding header;

    @NonNull
    public final RecyclerView supportChainList;

    @NonNull
    public final MaterialButton button;

    /**
     * Private, so every instance comes through bind with all lookups already done.
     */
    private ScreenWalletConnectBinding(@NonNull ConstraintLayout rootView, @NonNull ViewWalletConnectHeaderBinding header,
                                       @NonNull RecyclerView supportChainList, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.header = header;
        this.supportChainList = supportChainList;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenWalletConnectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root to parent only when asked; if attachToParent is
        // true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.screen_wallet_connect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenWalletConnectBinding bind(@NonNull View rootView) {
        // Kept as a plain View because its children are checked later, by the nested bind, after
        // supportChainList and button are found.
        View header = ViewFinder.find(R.id.header, rootView);
        if (header == null) {
            throw missing(rootView, R.id.header);
        }
        RecyclerView supportChainList = (RecyclerView) ViewFinder.find(R.id.supportChainList, rootView);
        if (supportChainList == null) {
            throw missing(rootView, R.id.supportChainList);
        }
        MaterialButton button = (MaterialButton) ViewFinder.find(R.id.button, rootView);
        if (button == null) {
            throw missing(rootView, R.id.button);
        }
        // The header's nested bind runs only here, so a missing supportChainList or button is
        // reported before any view inside the header is checked.
        return new ScreenWalletConnectBinding((ConstraintLayout) rootView, ViewWalletConnectHeaderBinding.bind(header),
                supportChainList, button);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
