package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_settings: the settings root: its content area and the list of settings.
 */
public final class ScreenSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RecyclerView list;

    public ScreenSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.content = content;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenSettingsBinding bind(@NonNull View rootView) {
        LinearLayout content = (LinearLayout) ViewFinder.find(R.id.content, rootView);
        if (content == null) {
            throw missing(rootView, R.id.content);
        }
        RecyclerView list = (RecyclerView) ViewFinder.find(R.id.list, rootView);
        if (list == null) {
            throw missing(rootView, R.id.list);
        }
        return new ScreenSettingsBinding((LinearLayout) rootView, content, list);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
