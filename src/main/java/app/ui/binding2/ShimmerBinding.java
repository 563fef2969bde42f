/*
 * Holds a ConstraintLayout root and a ShimmerFrameLayout in final fields, so callers can reach the
 * shimmer view directly; getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a shimmer loading placeholder.
 */
public final class ShimmerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ShimmerFrameLayout shimmer;

    /**
     * Stores both references without checks.
     */
    public ShimmerBinding(ConstraintLayout root, ShimmerFrameLayout shimmer) {
        this.rootLayout = root;
        this.shimmer = shimmer;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
