/*
 * Holds the details panel's thirteen views (the root, one icon and eleven texts) as public final
 * fields. The constructor is the only way in and just stores what it is given. getRoot exposes the
 * same ConstraintLayout that rootView holds, typed only as View.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the details panel of the main screen.
 * MainScreenBinding.bind builds it from the panel's subtree; getRoot returns the panel root.
 */
public final class DetailsPanelBinding implements ViewBinding {
    /**
     * Kept typed as ConstraintLayout here, while getRoot returns it as a plain View.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The only image in the panel; every other child is a TextView.
     */
    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView detailsTitle;

    @NonNull
    public final TextView detailsSubtitle;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView subValueText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView detailsStatus;

    @NonNull
    public final TextView detailsFooter;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final TextView detailsAction;

    @NonNull
    public final TextView footerNote;

    public DetailsPanelBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ImageView iconImage,
            @NonNull final TextView detailsTitle,
            @NonNull final TextView detailsSubtitle,
            @NonNull final TextView labelText,
            @NonNull final TextView valueText,
            @NonNull final TextView subValueText,
            @NonNull final TextView dateText,
            @NonNull final TextView detailsStatus,
            @NonNull final TextView detailsFooter,
            @NonNull final TextView captionText,
            @NonNull final TextView detailsAction,
            @NonNull final TextView footerNote) {
        // Each field gets the argument of the same name, in declaration order, with no copying or
        // wrapping.
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.detailsTitle = detailsTitle;
        this.detailsSubtitle = detailsSubtitle;
        this.labelText = labelText;
        this.valueText = valueText;
        this.subValueText = subValueText;
        this.dateText = dateText;
        this.detailsStatus = detailsStatus;
        this.detailsFooter = detailsFooter;
        this.captionText = captionText;
        this.detailsAction = detailsAction;
        this.footerNote = footerNote;
    }

    /**
     * Returns rootView itself, so callers can attach, hide or measure the whole panel through the
     * ViewBinding interface.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
