package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_home: the container of Home's tabs and the bottom bar that switches them.
 */
public final class ScreenHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout homeContainer;

    @NonNull
    public final BottomNavigationView homeTabs;

    private ScreenHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout homeContainer, @NonNull BottomNavigationView homeTabs) {
        this.rootView = rootView;
        this.homeContainer = homeContainer;
        this.homeTabs = homeTabs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenHomeBinding bind(@NonNull View rootView) {
        FrameLayout homeContainer = (FrameLayout) ViewFinder.find(R.id.homeContainer, rootView);
        if (homeContainer == null) {
            throw missing(rootView, R.id.homeContainer);
        }
        BottomNavigationView homeTabs = (BottomNavigationView) ViewFinder.find(R.id.homeTabs, rootView);
        if (homeTabs == null) {
            throw missing(rootView, R.id.homeTabs);
        }
        return new ScreenHomeBinding((LinearLayout) rootView, homeContainer, homeTabs);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
