/*
 * Wraps the inflated view_quala_tia_info_item layout so callers get its root, icon and text views
 * as typed fields. Both inflate overloads inflate the layout and pass the root to bind. bind
 * resolves the two required children and throws when either is absent. The constructor is private,
 * so every instance holds non-null views.
 */
package app.qualatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_quala_tia_info_item: an info row (icon and text) of the account-connect list.
 */
public final class ViewQualaTiaInfoItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    private ViewQualaTiaInfoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQualaTiaInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQualaTiaInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters to the inflated root. Attaching is done
        // separately so the returned view is still the root. Passing attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.view_quala_tia_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewQualaTiaInfoItemBinding bind(@NonNull View rootView) {
        // The children are resolved in order and the first one missing aborts the bind. For
        // example, a layout without R.id.icon throws before the text lookup is ever made.
        ImageView icon = (ImageView) ViewFinder.find(R.id.icon, rootView);
        if (icon == null) {
            throw missing(rootView, R.id.icon);
        }
        TextView text = (TextView) ViewFinder.find(R.id.text, rootView);
        if (text == null) {
            throw missing(rootView, R.id.text);
        }
        return new ViewQualaTiaInfoItemBinding((LinearLayout) rootView, icon, text);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName turns the integer id into its full package:type/entry name, so the
        // message names the exact missing view.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
