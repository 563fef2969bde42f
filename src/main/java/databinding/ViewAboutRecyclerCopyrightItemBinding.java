/*
 * Wraps an inflated view_about_recycler_copyright_item so callers reach its text as a field
 * instead of by id. The inflate overloads build the view tree and hand it to bind, which finds the
 * required child through ViewFinder and throws when it is absent. A binding that gets built always
 * holds its label.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_about_recycler_copyright_item: the copyright line at the end of the about list.
 */
public final class ViewAboutRecyclerCopyrightItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView label;

    public ViewAboutRecyclerCopyrightItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAboutRecyclerCopyrightItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAboutRecyclerCopyrightItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_about_recycler_copyright_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAboutRecyclerCopyrightItemBinding bind(@NonNull View rootView) {
        TextView label = (TextView) ViewFinder.find(R.id.copyright, rootView);
        if (label == null) {
            throw missing(rootView, R.id.copyright);
        }
        return new ViewAboutRecyclerCopyrightItemBinding((ConstraintLayout) rootView, label);
    }

    /**
     * getResourceName gives the package:type/entry name of the id, so the message names the
     * missing view.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
