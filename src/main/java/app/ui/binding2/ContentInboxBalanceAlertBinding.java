/*
 * Inflates or wraps one inbox row for a balance alert and exposes its four child views as fields.
 * Both inflate overloads end in bind. bind looks up the children under the row root in a fixed
 * order (title, images, date, button) and stops at the first one that is absent. Only after all
 * four are found does it cast the root to LinearLayout and build the binding. The constructor
 * itself checks nothing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import io.noone.ui_components.ui.OverlayImages;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewLookup;

/**
 * View binding for layout content_inbox_balance_alert: an inbox row of a balance alert: title, the assets' icons, date and the row's button.
 */
public final class ContentInboxBalanceAlertBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final OverlayImages images;
    public final TextView date;
    public final View button;

    public ContentInboxBalanceAlertBinding(LinearLayout rootView, TextView title, OverlayImages images, TextView date, View button) {
        this.rootView = rootView;
        this.title = title;
        this.images = images;
        this.date = date;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the row is neither attached nor given layout params from a
     * parent.
     */
    public static ContentInboxBalanceAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached and attaches by hand only when asked. parent must be non-null when
     * attachToParent is true, because addView is then called on it. A non-null parent also lets
     * the inflater derive the row's layout params.
     */
    public static ContentInboxBalanceAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_inbox_balance_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup result is cast to its field type, so a child of the wrong class throws
     * ClassCastException instead of the missing-view error.
     */
    public static ContentInboxBalanceAlertBinding bind(View rootView) {
        TextView title = (TextView) ViewLookup.findChild(R.id.title, rootView);
        if (title == null) {
            throw missing(rootView, R.id.title);
        }
        OverlayImages images = (OverlayImages) ViewLookup.findChild(R.id.images, rootView);
        if (images == null) {
            throw missing(rootView, R.id.images);
        }
        TextView date = (TextView) ViewLookup.findChild(R.id.date, rootView);
        if (date == null) {
            throw missing(rootView, R.id.date);
        }
        View button = (View) ViewLookup.findChild(R.id.button, rootView);
        if (button == null) {
            throw missing(rootView, R.id.button);
        }
        return new ContentInboxBalanceAlertBinding((LinearLayout) rootView, title, images, date, button);
    }

    /**
     * Returns the exception rather than throwing it, so each check in bind reads as a throw. The
     * message names the id by its resource name, such as package:id/title.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
