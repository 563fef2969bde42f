/*
 * Inflates or wraps one inbox row for a currency alert and exposes its title, single icon, date
 * and button. The inflate overloads both lead to bind. bind resolves title, image, date and button
 * in that order and fails on the first one missing. The root is cast to LinearLayout only once all
 * four exist, and a root of another class throws ClassCastException there.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewLookup;

/**
 * View binding for layout content_inbox_currency_alert: an inbox row of a currency (price) alert: title, the asset's icon, date and the row's button.
 */
public final class ContentInboxCurrencyAlertBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final ImageView image;
    public final TextView date;
    public final View button;

    public ContentInboxCurrencyAlertBinding(LinearLayout rootView, TextView title, ImageView image, TextView date, View button) {
        this.rootView = rootView;
        this.title = title;
        this.image = image;
        this.date = date;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Parentless inflation: the row is not attached and gets no layout params from a parent.
     */
    public static ContentInboxCurrencyAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the row; addView does that when attachToParent is true, which
     * needs a non-null parent.
     */
    public static ContentInboxCurrencyAlertBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_inbox_currency_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If several children are missing, only the first in this order (title, image, date, button)
     * is reported, because each check throws at once.
     */
    public static ContentInboxCurrencyAlertBinding bind(View rootView) {
        TextView title = (TextView) ViewLookup.findChild(R.id.title, rootView);
        if (title == null) {
            throw missing(rootView, R.id.title);
        }
        // Unlike the balance-alert row, this row holds one ImageView rather than OverlayImages.
        ImageView image = (ImageView) ViewLookup.findChild(R.id.image, rootView);
        if (image == null) {
            throw missing(rootView, R.id.image);
        }
        TextView date = (TextView) ViewLookup.findChild(R.id.date, rootView);
        if (date == null) {
            throw missing(rootView, R.id.date);
        }
        View button = (View) ViewLookup.findChild(R.id.button, rootView);
        if (button == null) {
            throw missing(rootView, R.id.button);
        }
        return new ContentInboxCurrencyAlertBinding((LinearLayout) rootView, title, image, date, button);
    }

    /**
     * Builds, but does not throw, the NullPointerException whose message gives the missing id's
     * resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
