/*
 * Binds the four child views of the screen_legal layout (a back image, a title and two text views)
 * to final fields, with the top LinearLayout as root. inflate inflates the layout and passes it to
 * bind. bind looks up each child by its legal_ ID, throws from missing at the first absent one,
 * and only then constructs the binding.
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
 * View binding for layout screen_legal: the legal documents: the terms of use and the privacy policy.
 */
public final class ScreenLegalBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView legalBack;

    @NonNull
    public final TextView legalTitle;

    @NonNull
    public final TextView legalTerms;

    @NonNull
    public final TextView legalPrivacy;

    /**
     * Public and unchecked; the non-null guarantee on the fields holds only when the views come
     * through bind.
     */
    public ScreenLegalBinding(@NonNull LinearLayout rootView, @NonNull ImageView legalBack, @NonNull TextView legalTitle, @NonNull TextView legalTerms, @NonNull TextView legalPrivacy) {
        this.rootView = rootView;
        this.legalBack = legalBack;
        this.legalTitle = legalTitle;
        this.legalTerms = legalTerms;
        this.legalPrivacy = legalPrivacy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenLegalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent needs a non-null parent, because the root is added with
        // parent.addView.
        View root = inflater.inflate(R.layout.screen_legal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenLegalBinding bind(@NonNull View rootView) {
        // The checks run back, title, terms, privacy, so when several IDs are missing, only the
        // first in that order appears in the exception.
        ImageView legalBack = (ImageView) ViewFinder.find(R.id.legal_back, rootView);
        if (legalBack == null) {
            throw missing(rootView, R.id.legal_back);
        }
        TextView legalTitle = (TextView) ViewFinder.find(R.id.legal_title, rootView);
        if (legalTitle == null) {
            throw missing(rootView, R.id.legal_title);
        }
        TextView legalTerms = (TextView) ViewFinder.find(R.id.legal_terms, rootView);
        if (legalTerms == null) {
            throw missing(rootView, R.id.legal_terms);
        }
        TextView legalPrivacy = (TextView) ViewFinder.find(R.id.legal_privacy, rootView);
        if (legalPrivacy == null) {
            throw missing(rootView, R.id.legal_privacy);
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException after all the
        // children were found.
        return new ScreenLegalBinding((LinearLayout) rootView, legalBack, legalTitle, legalTerms, legalPrivacy);
    }

    /**
     * getResourceName puts the full name, such as one ending in id/legal_terms, into the message,
     * and throws Resources.NotFoundException if the ID is unknown to the root's resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
