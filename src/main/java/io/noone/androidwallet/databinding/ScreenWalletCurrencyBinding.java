/*
 * Wires the currency screen under a ConstraintLayout root: a nested toolbar binding, the search
 * field, its clear icon and the currency list. inflate builds the tree and calls bind. bind looks
 * up each view by id, throws on the first one absent, and hands the toolbar's view to
 * ViewWalletCurrencyToolbarBinding.bind. The constructor is private, so inflate and bind are the
 * only ways in.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_wallet_currency: the fiat currency screen, its toolbar, the
 * search field with its clear button, and the list of currencies.
 */
public final class ScreenWalletCurrencyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ViewWalletCurrencyToolbarBinding toolbar;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final ImageView clearIv;

    @NonNull
    public final RecyclerView currenciesRv;

    private ScreenWalletCurrencyBinding(@NonNull ConstraintLayout rootView, @NonNull ViewWalletCurrencyToolbarBinding toolbar,
                                        @NonNull EditText searchEt, @NonNull ImageView clearIv, @NonNull RecyclerView currenciesRv) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.searchEt = searchEt;
        this.clearIv = clearIv;
        this.currenciesRv = currenciesRv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenWalletCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent serves the inflater only for the root's layout params, and the root is added to
        // it by hand below. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.screen_wallet_currency, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenWalletCurrencyBinding bind(@NonNull View rootView) {
        // Found as a plain View because its own children are looked up by the toolbar binding's
        // bind at the end.
        View toolbar = ViewFinder.find(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw missing(rootView, R.id.toolbar);
        }
        // Cast to EditText; a view of another type under searchEt throws ClassCastException here
        // rather than the missing-view exception.
        EditText searchEt = (EditText) ViewFinder.find(R.id.searchEt, rootView);
        if (searchEt == null) {
            throw missing(rootView, R.id.searchEt);
        }
        ImageView clearIv = (ImageView) ViewFinder.find(R.id.clearIv, rootView);
        if (clearIv == null) {
            throw missing(rootView, R.id.clearIv);
        }
        RecyclerView currenciesRv = (RecyclerView) ViewFinder.find(R.id.currenciesRv, rootView);
        if (currenciesRv == null) {
            throw missing(rootView, R.id.currenciesRv);
        }
        // All four lookups passed to get here. The toolbar's nested bind may still throw for a
        // view inside it, and the root cast throws ClassCastException if the root is not a
        // ConstraintLayout.
        return new ScreenWalletCurrencyBinding((ConstraintLayout) rootView, ViewWalletCurrencyToolbarBinding.bind(toolbar), searchEt,
                clearIv, currenciesRv);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
