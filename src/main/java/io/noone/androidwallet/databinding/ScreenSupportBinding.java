/*
 * Binds the support layout's back icon, title and three text entries (chat, e-mail, feedback) to
 * final fields. inflate creates the tree, bind finds the five ids in order and throws on the first
 * one that is absent, and the constructor stores the results. getRoot returns the LinearLayout
 * root.
 */
package io.noone.androidwallet.databinding;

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
 * View binding for layout screen_support: the support screen: the chat, the e-mail to support and the feedback form.
 */
public final class ScreenSupportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView supportBack;

    @NonNull
    public final TextView supportTitle;

    @NonNull
    public final TextView supportChat;

    @NonNull
    public final TextView supportEmail;

    @NonNull
    public final TextView supportFeedback;

    /**
     * Assigns the references as given; the non-null annotations are not checked at run time, so
     * direct callers must pass views that exist.
     */
    public ScreenSupportBinding(@NonNull LinearLayout rootView, @NonNull ImageView supportBack, @NonNull TextView supportTitle, @NonNull TextView supportChat, @NonNull TextView supportEmail, @NonNull TextView supportFeedback) {
        this.rootView = rootView;
        this.supportBack = supportBack;
        this.supportTitle = supportTitle;
        this.supportChat = supportChat;
        this.supportEmail = supportEmail;
        this.supportFeedback = supportFeedback;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates unattached so the returned view is the layout root bind expects; attachToParent
     * true requires a non-null parent, or addView throws NullPointerException.
     */
    @NonNull
    public static ScreenSupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_support, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order matches field order, and the first absent id ends the method, so only that view
     * is named. The three entries are cast as TextView, so a layout that turns one into a
     * non-TextView view fails here with ClassCastException.
     */
    @NonNull
    public static ScreenSupportBinding bind(@NonNull View rootView) {
        ImageView supportBack = (ImageView) ViewFinder.find(R.id.support_back, rootView);
        if (supportBack == null) {
            throw missing(rootView, R.id.support_back);
        }
        TextView supportTitle = (TextView) ViewFinder.find(R.id.support_title, rootView);
        if (supportTitle == null) {
            throw missing(rootView, R.id.support_title);
        }
        TextView supportChat = (TextView) ViewFinder.find(R.id.support_chat, rootView);
        if (supportChat == null) {
            throw missing(rootView, R.id.support_chat);
        }
        TextView supportEmail = (TextView) ViewFinder.find(R.id.support_email, rootView);
        if (supportEmail == null) {
            throw missing(rootView, R.id.support_email);
        }
        TextView supportFeedback = (TextView) ViewFinder.find(R.id.support_feedback, rootView);
        if (supportFeedback == null) {
            throw missing(rootView, R.id.support_feedback);
        }
        // Reached only when all five children exist; a root that is not a LinearLayout throws
        // ClassCastException.
        return new ScreenSupportBinding((LinearLayout) rootView, supportBack, supportTitle, supportChat, supportEmail, supportFeedback);
    }

    /**
     * Builds, without throwing, the exception callers throw; getResourceName gives its message a
     * readable package:id/entry name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
