package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_intro: the intro after the wallet is set up: its title and text, and the continue button.
 */
public final class ScreenIntroBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final MaterialButton continueButton;

    public ScreenIntroBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull MaterialButton continueButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenIntroBinding bind(@NonNull View rootView) {
        TextView titleText = (TextView) ViewFinder.find(R.id.introTitle, rootView);
        if (titleText == null) {
            throw missing(rootView, R.id.introTitle);
        }
        TextView messageText = (TextView) ViewFinder.find(R.id.introMessage, rootView);
        if (messageText == null) {
            throw missing(rootView, R.id.introMessage);
        }
        MaterialButton continueButton = (MaterialButton) ViewFinder.find(R.id.introContinue, rootView);
        if (continueButton == null) {
            throw missing(rootView, R.id.introContinue);
        }
        return new ScreenIntroBinding((LinearLayout) rootView, titleText, messageText, continueButton);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
