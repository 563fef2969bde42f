package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout sheet_wallets: the sheet's title, its close button and the list of wallets and coins to pick from.
 */
public final class SheetWalletsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView sheetTitle;

    @NonNull
    public final ImageView sheetClose;

    @NonNull
    public final RecyclerView sheetList;

    private SheetWalletsBinding(@NonNull LinearLayout rootView, @NonNull TextView sheetTitle, @NonNull ImageView sheetClose, @NonNull RecyclerView sheetList) {
        this.rootView = rootView;
        this.sheetTitle = sheetTitle;
        this.sheetClose = sheetClose;
        this.sheetList = sheetList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetWalletsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_wallets, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetWalletsBinding bind(@NonNull View rootView) {
        TextView sheetTitle = (TextView) ViewFinder.find(R.id.sheetTitle, rootView);
        if (sheetTitle == null) {
            throw missing(rootView, R.id.sheetTitle);
        }
        ImageView sheetClose = (ImageView) ViewFinder.find(R.id.sheetClose, rootView);
        if (sheetClose == null) {
            throw missing(rootView, R.id.sheetClose);
        }
        RecyclerView sheetList = (RecyclerView) ViewFinder.find(R.id.sheetList, rootView);
        if (sheetList == null) {
            throw missing(rootView, R.id.sheetList);
        }
        return new SheetWalletsBinding((LinearLayout) rootView, sheetTitle, sheetClose, sheetList);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
