/*
 * Binds the views of the screen_feedback layout to final fields: a back image, a title, an
 * EditText for the user's text, an error text and a send button. bind finds each one under the
 * given root by its snake_case ID, throws from missing as soon as one is absent, and only then
 * wraps them all. inflate inflates the layout and delegates to bind.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding for layout screen_feedback: the feedback form: the text the user writes and the button that sends it by e-mail.
 */
public final class ScreenFeedbackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView feedbackBack;

    @NonNull
    public final TextView feedbackTitle;

    @NonNull
    public final EditText feedbackText;

    @NonNull
    public final TextView feedbackError;

    @NonNull
    public final Button feedbackSend;

    /**
     * The constructor is public and checks nothing. bind is the path that proves every view was
     * found before calling it, so direct callers must pass non-null views from the same tree as
     * rootView.
     */
    public ScreenFeedbackBinding(@NonNull LinearLayout rootView, @NonNull ImageView feedbackBack, @NonNull TextView feedbackTitle, @NonNull EditText feedbackText, @NonNull TextView feedbackError, @NonNull Button feedbackSend) {
        this.rootView = rootView;
        this.feedbackBack = feedbackBack;
        this.feedbackTitle = feedbackTitle;
        this.feedbackText = feedbackText;
        this.feedbackError = feedbackError;
        this.feedbackSend = feedbackSend;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null because addView is called on it;
        // with false, the parent, if any, is used only for layout parameters.
        View root = inflater.inflate(R.layout.screen_feedback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenFeedbackBinding bind(@NonNull View rootView) {
        // Field names are camelCase forms of the IDs, so feedbackBack comes from feedback_back. A
        // view of another type under one of these IDs throws ClassCastException at its cast.
        ImageView feedbackBack = (ImageView) ViewFinder.find(R.id.feedback_back, rootView);
        if (feedbackBack == null) {
            throw missing(rootView, R.id.feedback_back);
        }
        TextView feedbackTitle = (TextView) ViewFinder.find(R.id.feedback_title, rootView);
        if (feedbackTitle == null) {
            throw missing(rootView, R.id.feedback_title);
        }
        EditText feedbackText = (EditText) ViewFinder.find(R.id.feedback_text, rootView);
        if (feedbackText == null) {
            throw missing(rootView, R.id.feedback_text);
        }
        TextView feedbackError = (TextView) ViewFinder.find(R.id.feedback_error, rootView);
        if (feedbackError == null) {
            throw missing(rootView, R.id.feedback_error);
        }
        Button feedbackSend = (Button) ViewFinder.find(R.id.feedback_send, rootView);
        if (feedbackSend == null) {
            throw missing(rootView, R.id.feedback_send);
        }
        // The root is cast to LinearLayout last, so a wrong root type is reported only after all
        // five children resolved.
        return new ScreenFeedbackBinding((LinearLayout) rootView, feedbackBack, feedbackTitle, feedbackText, feedbackError, feedbackSend);
    }

    /**
     * getResourceName gives the message the full resource name, such as one ending in
     * id/feedback_send. It throws Resources.NotFoundException instead if the ID is unknown to the
     * root's resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
