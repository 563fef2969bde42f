/*
 * Wraps the inflated view_quala_tia_input_item layout so callers get its root, text field,
 * visibility toggle and error text as typed fields. Both inflate overloads inflate the layout and
 * hand the root to bind. bind checks each of the three required children and throws when one is
 * absent. Because the constructor is private and only bind calls it, every instance holds non-null
 * views.
 */
package app.qualatia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_quala_tia_input_item: an input row (text field, password visibility toggle, error text) of the account-connect list.
 */
public final class ViewQualaTiaInputItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final ImageView visibilityToggle;

    @NonNull
    public final TextView errorText;

    private ViewQualaTiaInputItemBinding(@NonNull LinearLayout rootView, @NonNull EditText editText, @NonNull ImageView visibilityToggle, @NonNull TextView errorText) {
        this.rootView = rootView;
        this.editText = editText;
        this.visibilityToggle = visibilityToggle;
        this.errorText = errorText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewQualaTiaInputItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewQualaTiaInputItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters for the root. Attaching is a separate step so
        // the method still returns the inflated root. Attaching with a null parent is not
        // possible.
        View root = inflater.inflate(R.layout.view_quala_tia_input_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewQualaTiaInputItemBinding bind(@NonNull View rootView) {
        // The lookups run in layout order: editText, then visibilityToggle, then errorText. The
        // first null stops the bind with that view's resource name, so only one missing view is
        // reported per failure.
        EditText editText = (EditText) ViewFinder.find(R.id.editText, rootView);
        if (editText == null) {
            throw missing(rootView, R.id.editText);
        }
        ImageView visibilityToggle = (ImageView) ViewFinder.find(R.id.visibilityToggle, rootView);
        if (visibilityToggle == null) {
            throw missing(rootView, R.id.visibilityToggle);
        }
        TextView errorText = (TextView) ViewFinder.find(R.id.errorText, rootView);
        if (errorText == null) {
            throw missing(rootView, R.id.errorText);
        }
        // The cast requires the layout's root to be a LinearLayout, otherwise it throws
        // ClassCastException.
        return new ViewQualaTiaInputItemBinding((LinearLayout) rootView, editText, visibilityToggle, errorText);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName expands the id into its package:type/entry name for the message.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
