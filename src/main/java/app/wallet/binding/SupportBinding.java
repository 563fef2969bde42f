/*
 * Wraps the inflated "support" layout, a LinearLayout holding the support and try-again buttons,
 * and exposes both buttons as fields. The inflate path always ends in bind, which finds each
 * button under the root by ID and refuses to build a binding when either one is absent.
 */
package app.wallet.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewLookup;

/**
 * View binding for layout support: a row with the "support" and "try again" buttons.
 */
public final class SupportBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnSupport;
    public final Button btnTryAgain;

    public SupportBinding(LinearLayout rootView, Button btnSupport, Button btnTryAgain) {
        this.rootView = rootView;
        this.btnSupport = btnSupport;
        this.btnTryAgain = btnTryAgain;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and then adds the root to parent only when attachToParent is
     * true, so bind always gets the layout root.
     */
    public static SupportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the buttons up in a fixed order, support first, so when both are missing the exception
     * names btnSupport. A found view of another type fails on the cast instead.
     */
    public static SupportBinding bind(View rootView) {
        Button btnSupport = (Button) ViewLookup.findChild(R.id.btnSupport, rootView);
        if (btnSupport == null) {
            throw missing(rootView, R.id.btnSupport);
        }
        Button btnTryAgain = (Button) ViewLookup.findChild(R.id.btnTryAgain, rootView);
        if (btnTryAgain == null) {
            throw missing(rootView, R.id.btnTryAgain);
        }
        return new SupportBinding((LinearLayout) rootView, btnSupport, btnTryAgain);
    }

    /**
     * Builds, rather than throws, the exception, so each caller can throw it; the message carries
     * the full resource name of the missing ID.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
