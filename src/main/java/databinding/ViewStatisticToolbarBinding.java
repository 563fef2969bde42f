/*
 * Holds the back button and title of view_statistic_toolbar, found by id under a root that may be
 * any View type. The constructor is private, so bind is the only way to build one.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.noone.androidwallet.R;

/**
 * View binding for view_statistic_toolbar.xml: the back button and the title.
 */
public final class ViewStatisticToolbarBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView title;

    private ViewStatisticToolbarBinding(@NonNull View rootView, @NonNull ImageView backButton, @NonNull TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStatisticToolbarBinding bind(@NonNull View rootView) {
        return new ViewStatisticToolbarBinding(rootView,
                rootView.findViewById(R.id.backButton), rootView.findViewById(R.id.title));
    }
}
