/*
 * Validates a view tree in bind and wraps its root in a binding whose getRoot returns that same
 * root.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import views.ViewLookup;

/**
 * View binding that holds only its root {@link ConstraintLayout}; {@link #bind(View)}
 * still requires five child views to be present.
 */
public final class RootOnlyBinding2 implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public RootOnlyBinding2(ConstraintLayout root) {
        this.rootLayout = root;
    }

    /**
     * Children are checked one after another and the first null lookup ends the chain; i holds
     * that ID, so the exception names the first missing view, e.g. if only 2131363052 is absent, i
     * is 2131363052 when the throw runs.
     */
    public static RootOnlyBinding2 bind(View view) {
        int i = 2131362386;
        if (ViewLookup.findChild(2131362386, view) != null) {
            i = 2131363051;
            if (ViewLookup.findChild(2131363051, view) != null) {
                i = 2131363052;
                if (ViewLookup.findChild(2131363052, view) != null) {
                    i = 2131363087;
                    if (ViewLookup.findChild(2131363087, view) != null) {
                        i = 2131363088;
                        if (ViewLookup.findChild(2131363088, view) != null) {
                            // The lookup results are discarded, and the cast fails with
                            // ClassCastException if view is not a ConstraintLayout.
                            return new RootOnlyBinding2((ConstraintLayout) view);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
