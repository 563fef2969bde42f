/*
 * Gives typed access to the views of one exchange parameter row. bind checks five ids in turn
 * under the root and keeps the last id it tried, so the thrown message names the first missing
 * view. getRoot hands back the root that was cast to ConstraintLayout in bind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;

/**
 * View binding for a parameter row of the exchange form: its title, value text, countdown indicator and animation.
 */
public final class ExchangeParameterBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final CircularProgressIndicator indicator;
    /**
     * Bound to the view with id subtitle, not to one named description.
     */
    public final TextView description;
    public final TextView title;
    /**
     * The Lottie view found under id view_animation.
     */
    public final LottieAnimationView animation;

    /**
     * Stores the views as given, without null checks.
     */
    public ExchangeParameterBinding(ConstraintLayout root, CircularProgressIndicator indicator, TextView description, TextView title, LottieAnimationView animation) {
        this.rootLayout = root;
        this.indicator = indicator;
        this.description = description;
        this.title = title;
        this.animation = animation;
    }

    /**
     * Binds the views of layout view_exchange_parameter under [root]; throws naming the first missing one.
     */
    public static ExchangeParameterBinding bind(View root) {
        // id is overwritten just before each lookup, so after a failed step it still holds that
        // step's id. With content and indicator found but subtitle absent, the message names
        // subtitle.
        int id = R.id.content;
        ConstraintLayout content = ViewBindings.findChildViewById(root, id);
        if (content != null) {
            id = R.id.indicator;
            CircularProgressIndicator indicator = ViewBindings.findChildViewById(root, id);
            if (indicator != null) {
                id = R.id.subtitle;
                TextView description = ViewBindings.findChildViewById(root, id);
                if (description != null) {
                    id = R.id.title;
                    TextView title = ViewBindings.findChildViewById(root, id);
                    if (title != null) {
                        id = R.id.view_animation;
                        LottieAnimationView animation = ViewBindings.findChildViewById(root, id);
                        if (animation != null) {
                            // The root passed in becomes rootLayout and must be a
                            // ConstraintLayout, or the cast throws ClassCastException.
                            return new ExchangeParameterBinding((ConstraintLayout) root, indicator, description, title, animation);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * Returns the root view given at construction.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
