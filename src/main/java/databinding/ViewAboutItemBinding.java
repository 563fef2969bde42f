/*
 * Wraps an inflated view_about_item row so callers reach its icon and label as fields rather than
 * by id lookups. Either inflate overload builds the view tree and passes it to bind, or a caller
 * hands an existing root straight to bind. bind looks up each required child through ViewFinder
 * and throws at the first one absent, so a constructed binding holds every view it names.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_about_item: a link row of the about list: its icon, its title and a trailing image.
 */
public final class ViewAboutItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    public ViewAboutItemBinding(@NonNull ImageView icon, @NonNull TextView label, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAboutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAboutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_about_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAboutItemBinding bind(@NonNull View rootView) {
        ImageView icon = (ImageView) ViewFinder.find(R.id.icon, rootView);
        if (icon == null) {
            throw missing(rootView, R.id.icon);
        }
        TextView label = (TextView) ViewFinder.find(R.id.label, rootView);
        if (label == null) {
            throw missing(rootView, R.id.label);
        }
        return new ViewAboutItemBinding(icon, label, (ConstraintLayout) rootView);
    }

    /**
     * getResourceName turns the numeric id into its package:type/entry name, so the message names
     * the missing view rather than a bare number.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
