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
 * View binding for layout screen_wallets_list: a back button, the title and the list of the user's wallets.
 */
public final class ScreenWalletsListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView walletsBack;

    @NonNull
    public final TextView walletsTitle;

    @NonNull
    public final RecyclerView walletsList;

    private ScreenWalletsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView walletsBack, @NonNull TextView walletsTitle, @NonNull RecyclerView walletsList) {
        this.rootView = rootView;
        this.walletsBack = walletsBack;
        this.walletsTitle = walletsTitle;
        this.walletsList = walletsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenWalletsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_wallets_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenWalletsListBinding bind(@NonNull View rootView) {
        ImageView walletsBack = (ImageView) ViewFinder.find(R.id.walletsBack, rootView);
        if (walletsBack == null) {
            throw missing(rootView, R.id.walletsBack);
        }
        TextView walletsTitle = (TextView) ViewFinder.find(R.id.walletsTitle, rootView);
        if (walletsTitle == null) {
            throw missing(rootView, R.id.walletsTitle);
        }
        RecyclerView walletsList = (RecyclerView) ViewFinder.find(R.id.walletsList, rootView);
        if (walletsList == null) {
            throw missing(rootView, R.id.walletsList);
        }
        return new ScreenWalletsListBinding((LinearLayout) rootView, walletsBack, walletsTitle, walletsList);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
