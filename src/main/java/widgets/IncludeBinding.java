/*
 * Wraps the title layout's root view with typed references to its back button and title text. bind
 * looks both views up by id under the root and builds the binding only when both are found.
 * Otherwise it throws a NullPointerException naming the resource of the first view that was
 * missing. getButton and the public backButton field hand out the same ImageView.
 */
package widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout widget_title, the screen title included by screens: a back button and
 * the title text.
 */
public final class IncludeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    private IncludeBinding(@NonNull View rootView, @NonNull ImageView backButton, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
    }

    /** The title's button: the back button. */
    @NonNull
    public ImageView getButton() {
        return backButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a failed lookup the message
        // below names exactly that view.
        int id = R.id.back_button;
        ImageView backButton = (ImageView) ViewFinder.find(id, rootView);
        if (backButton != null) {
            id = R.id.title_text;
            TextView titleText = (TextView) ViewFinder.find(id, rootView);
            if (titleText != null) {
                return new IncludeBinding(rootView, backButton, titleText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
