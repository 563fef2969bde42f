/*
 * Binds a loading layout whose FrameLayout root holds two MaterialButtons, a ConstraintLayout
 * container, an ImageView, a Lottie animation and two TextViews. The static bind method finds each
 * child by id under the given root in a fixed order, nesting each null check inside the one
 * before, and builds the binding only when all seven children are found. A missing child ends the
 * search and raises a NullPointerException that names that child's id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import app.internal.ViewBindings;
import io.noone.androidwallet.R;
import androidx.viewbinding.ViewBinding;

public final class LoadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Field names differ from their ids: image comes from footerIcon, titleText from loadingTitle
     * and messageText from footerText.
     */
    @NonNull
    public final ImageView image;

    @NonNull
    public final LottieAnimationView animation;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    public LoadingBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final MaterialButton primaryButton,
            @NonNull final MaterialButton secondaryButton,
            @NonNull final ConstraintLayout container,
            @NonNull final ImageView image,
            @NonNull final LottieAnimationView animation,
            @NonNull final TextView titleText,
            @NonNull final TextView messageText) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.container = container;
        this.image = image;
        this.animation = animation;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The view passed in must be the FrameLayout root itself. It is cast only when the binding is
     * built, so a root of another type passes every lookup and then fails with ClassCastException.
     */
    @NonNull
    public static LoadingBinding bind(@NonNull final View view) {
        // id is set to each id just before its lookup, so after a failed lookup it still names the
        // missing view. Example: if both buttons exist but container does not, id is
        // R.id.container when control falls out of the nested ifs.
        int id = R.id.loadingPrimaryButton;
        // Each cast applies to the view that was found, so a view with the right id but the wrong
        // type throws ClassCastException rather than the missing-view error.
        final MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(R.id.loadingPrimaryButton, view);
        if (primaryButton != null) {
            id = R.id.secondaryButton;
            final MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(R.id.secondaryButton, view);
            if (secondaryButton != null) {
                id = R.id.container;
                final ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(R.id.container, view);
                if (container != null) {
                    id = R.id.footerIcon;
                    final ImageView image = (ImageView) ViewBindings.findChildViewById(R.id.footerIcon, view);
                    if (image != null) {
                        id = R.id.loadingAnimation;
                        final LottieAnimationView animation = (LottieAnimationView) ViewBindings.findChildViewById(R.id.loadingAnimation, view);
                        if (animation != null) {
                            id = R.id.loadingTitle;
                            final TextView titleText = (TextView) ViewBindings.findChildViewById(R.id.loadingTitle, view);
                            if (titleText != null) {
                                id = R.id.footerText;
                                final TextView messageText = (TextView) ViewBindings.findChildViewById(R.id.footerText, view);
                                if (messageText != null) {
                                    return new LoadingBinding((FrameLayout) view, primaryButton, secondaryButton, container, image, animation, titleText, messageText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for every failed lookup; the resource name of the last id tried is appended
        // to the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


}
