/*
 * Holds a ConstraintLayout root and an AppCompatRatingBar as final fields; the constructor assigns
 * them and getRoot returns the root as a View.
 */
package app.ui.binding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a rating bar row.
 */
public final class RatingBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final AppCompatRatingBar ratingBar;

    /**
     * References are stored as given, without null checks.
     */
    public RatingBinding(ConstraintLayout root, AppCompatRatingBar ratingBar) {
        this.rootLayout = root;
        this.ratingBar = ratingBar;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
