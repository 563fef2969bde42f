/*
 * Wraps an inflated view_about_recycler_rate_item so callers reach its rating bar as a field
 * rather than by id. The inflate overloads create the view tree and pass it to bind, which finds
 * the rating bar through ViewFinder and throws if it is absent. A constructed binding therefore
 * always holds its rating bar.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout view_about_recycler_rate_item: the rating row of the about list: a label and a rating bar.
 */
public final class ViewAboutRecyclerRateItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatRatingBar ratingBar;

    public ViewAboutRecyclerRateItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatRatingBar ratingBar) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAboutRecyclerRateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAboutRecyclerRateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_about_recycler_rate_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAboutRecyclerRateItemBinding bind(@NonNull View rootView) {
        AppCompatRatingBar ratingBar = (AppCompatRatingBar) ViewFinder.find(R.id.ratingBar, rootView);
        if (ratingBar == null) {
            throw missing(rootView, R.id.ratingBar);
        }
        return new ViewAboutRecyclerRateItemBinding((ConstraintLayout) rootView, ratingBar);
    }

    /**
     * getResourceName yields the package:type/entry name of the id, so the message names the
     * missing view.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
