/*
 * Creates and holds a row of an icon and a label inside a LinearLayout root; inflate builds the
 * views from a layout resource, checks both children and only then constructs the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import views.ViewLookup;

/**
 * View binding for a row with icon and text in a {@link LinearLayout}.
 */
public final class LinearRowBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageView icon;
    public final TextView label;

    public LinearRowBinding(LinearLayout root, ImageView icon, TextView label) {
        this.rootLayout = root;
        this.icon = icon;
        this.label = label;
    }

    /**
     * The view is inflated with no parent and not attached, so the caller must add the returned
     * root to a hierarchy itself.
     */
    public static LinearRowBinding inflate(LayoutInflater layoutInflater) {
        View inflate = layoutInflater.inflate(2131558634, null, false);
        // i tracks the ID being checked so the exception names the view that was missing; a found
        // icon but missing label leaves i at 2131363036 when the throw runs.
        int i = 2131362380;
        ImageView imageView = (ImageView) ViewLookup.findChild(2131362380, inflate);
        if (imageView != null) {
            i = 2131363036;
            TextView textView = (TextView) ViewLookup.findChild(2131363036, inflate);
            if (textView != null) {
                return new LinearRowBinding((LinearLayout) inflate, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Returns the same object as getRoot(), typed as LinearLayout.
     */
    public final LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
