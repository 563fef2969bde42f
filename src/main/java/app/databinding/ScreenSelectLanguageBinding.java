/*
 * Binds the language screen: its root LinearLayout, a toolbar bound through ViewToolbarBinding,
 * and the list of languages. inflate builds the layout and hands the root to bind. bind finds the
 * toolbar view, binds its children, then finds the list, throwing a NullPointerException that
 * names the first id it cannot find.
 */
package app.databinding;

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
 * View binding for layout screen_select_language: the language screen: its toolbar and the list of languages.
 */
public final class ScreenSelectLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a view, so the toolbar's back button and title are reached
     * through it.
     */
    @NonNull
    public final ViewToolbarBinding toolbar;

    @NonNull
    public final RecyclerView rvLanguages;

    public ScreenSelectLanguageBinding(@NonNull LinearLayout rootView, @NonNull ViewToolbarBinding toolbar, @NonNull RecyclerView rvLanguages) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvLanguages = rvLanguages;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenSelectLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_select_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenSelectLanguageBinding bind(@NonNull View rootView) {
        // The toolbar view is found under the screen's root, and its back button and title are
        // then looked up under that view only. A toolbar missing either of them fails inside
        // ViewToolbarBinding.bind before rvLanguages is looked up.
        View toolbarView = ViewFinder.find(R.id.toolbar, rootView);
        if (toolbarView == null) {
            throw missing(rootView, R.id.toolbar);
        }
        ViewToolbarBinding toolbar = ViewToolbarBinding.bind(toolbarView);
        RecyclerView rvLanguages = (RecyclerView) ViewFinder.find(R.id.rvLanguages, rootView);
        if (rvLanguages == null) {
            throw missing(rootView, R.id.rvLanguages);
        }
        return new ScreenSelectLanguageBinding((LinearLayout) rootView, toolbar, rvLanguages);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
