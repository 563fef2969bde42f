/*
 * Inflates or wraps an inbox row that holds a single text view. Both inflate overloads finish in
 * bind. bind requires only the title child: it throws if the title is missing, otherwise casts the
 * root to LinearLayout and builds the binding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewLookup;

/**
 * View binding for layout content_text_row: an inbox row with one text: the empty-state or error message.
 */
public final class ContentTextRowBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;

    public ContentTextRowBinding(LinearLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the row is not attached and has no layout params from a parent.
     */
    public static ContentTextRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The row is added to parent by hand only when attachToParent is true, which then requires
     * parent to be non-null.
     */
    public static ContentTextRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A title of the wrong class fails with ClassCastException, and a root that is not a
     * LinearLayout fails in the same way.
     */
    public static ContentTextRowBinding bind(View rootView) {
        TextView title = (TextView) ViewLookup.findChild(R.id.title, rootView);
        if (title == null) {
            throw missing(rootView, R.id.title);
        }
        return new ContentTextRowBinding((LinearLayout) rootView, title);
    }

    /**
     * Returns the exception for bind to throw, naming the missing id by its resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
