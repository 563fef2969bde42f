/*
 * Exposes the theme screen's back icon, title, radio group and three radio buttons, all under a
 * LinearLayout root. inflate produces the view tree and hands it to bind. bind finds every child
 * by id, throws on the first absent one, and only then calls the constructor, so a binding
 * returned by bind holds no null field. Which button is checked lives in the views themselves, not
 * in this class.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_theme: the theme: dark, light or the system's.
 */
public final class ScreenThemeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView themeBack;

    @NonNull
    public final TextView themeTitle;

    @NonNull
    public final RadioGroup themeOptions;

    @NonNull
    public final RadioButton themeDark;

    @NonNull
    public final RadioButton themeLight;

    @NonNull
    public final RadioButton themeSystem;

    /**
     * Public and unchecked: unlike bind, it stores whatever views it is given.
     */
    public ScreenThemeBinding(@NonNull LinearLayout rootView, @NonNull ImageView themeBack, @NonNull TextView themeTitle, @NonNull RadioGroup themeOptions, @NonNull RadioButton themeDark, @NonNull RadioButton themeLight, @NonNull RadioButton themeSystem) {
        this.rootView = rootView;
        this.themeBack = themeBack;
        this.themeTitle = themeTitle;
        this.themeOptions = themeOptions;
        this.themeDark = themeDark;
        this.themeLight = themeLight;
        this.themeSystem = themeSystem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by hand rather than by the inflater; if it is true and parent
        // is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.screen_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenThemeBinding bind(@NonNull View rootView) {
        ImageView themeBack = (ImageView) ViewFinder.find(R.id.theme_back, rootView);
        if (themeBack == null) {
            throw missing(rootView, R.id.theme_back);
        }
        TextView themeTitle = (TextView) ViewFinder.find(R.id.theme_title, rootView);
        if (themeTitle == null) {
            throw missing(rootView, R.id.theme_title);
        }
        // The group is looked up on its own, and each button is found by its own id under rootView
        // rather than through themeOptions.
        RadioGroup themeOptions = (RadioGroup) ViewFinder.find(R.id.theme_options, rootView);
        if (themeOptions == null) {
            throw missing(rootView, R.id.theme_options);
        }
        RadioButton themeDark = (RadioButton) ViewFinder.find(R.id.theme_dark, rootView);
        if (themeDark == null) {
            throw missing(rootView, R.id.theme_dark);
        }
        RadioButton themeLight = (RadioButton) ViewFinder.find(R.id.theme_light, rootView);
        if (themeLight == null) {
            throw missing(rootView, R.id.theme_light);
        }
        RadioButton themeSystem = (RadioButton) ViewFinder.find(R.id.theme_system, rootView);
        if (themeSystem == null) {
            throw missing(rootView, R.id.theme_system);
        }
        // Reached only when all six lookups gave non-null views; a root other than a LinearLayout
        // fails this cast with ClassCastException.
        return new ScreenThemeBinding((LinearLayout) rootView, themeBack, themeTitle, themeOptions, themeDark, themeLight, themeSystem);
    }

    /**
     * Wraps the id's resource name, for example one ending in id/theme_dark, in a
     * NullPointerException for the callers to throw.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
