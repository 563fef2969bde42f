/*
 * Groups the stats row's root and its six icon views for direct field access. Nothing here looks
 * views up, so whoever calls the constructor must already hold all seven.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the row of stat icons of the main screen.
 * MainScreenBinding.bind builds it from the panel's subtree; getRoot returns the panel root.
 */
public final class StatsPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView coldImage;

    @NonNull
    public final ImageView heartImage;

    @NonNull
    public final ImageView humidityImage;

    @NonNull
    public final ImageView pressureImage;

    @NonNull
    public final ImageView speedImage;

    @NonNull
    public final ImageView weatherImage;

    /**
     * Stores the arguments as given. The NonNull annotations are not checked at run time, so a
     * null passed here surfaces only when the field is used.
     */
    public StatsPanelBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final ImageView coldImage,
            @NonNull final ImageView heartImage,
            @NonNull final ImageView humidityImage,
            @NonNull final ImageView pressureImage,
            @NonNull final ImageView speedImage,
            @NonNull final ImageView weatherImage) {
        this.rootView = rootView;
        this.coldImage = coldImage;
        this.heartImage = heartImage;
        this.humidityImage = humidityImage;
        this.pressureImage = pressureImage;
        this.speedImage = speedImage;
        this.weatherImage = weatherImage;
    }

    /**
     * Returns the LinearLayout root typed as View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
