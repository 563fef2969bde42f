/*
 * Binds the referral layout's back icon, title, link text and share button to final fields.
 * inflate creates the tree, and bind looks up the four ids, failing on the first one that is
 * absent. The constructor stores the result, and getRoot hands back the LinearLayout root.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_referral: the referral screen: the user's invite link and the button that shares it.
 */
public final class ScreenReferralBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView referralBack;

    @NonNull
    public final TextView referralTitle;

    @NonNull
    public final TextView referralLink;

    @NonNull
    public final Button referralShare;

    public ScreenReferralBinding(@NonNull LinearLayout rootView, @NonNull ImageView referralBack, @NonNull TextView referralTitle, @NonNull TextView referralLink, @NonNull Button referralShare) {
        this.rootView = rootView;
        this.referralBack = referralBack;
        this.referralTitle = referralTitle;
        this.referralLink = referralLink;
        this.referralShare = referralShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the result is the layout root itself; if attachToParent is
     * true, parent must be non-null or addView throws NullPointerException.
     */
    @NonNull
    public static ScreenReferralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.screen_referral, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Order matters only for error reporting: the first missing id throws, so later views are
     * never checked. A view with the expected id but a different class throws ClassCastException
     * at its cast.
     */
    @NonNull
    public static ScreenReferralBinding bind(@NonNull View rootView) {
        ImageView referralBack = (ImageView) ViewFinder.find(R.id.referral_back, rootView);
        if (referralBack == null) {
            throw missing(rootView, R.id.referral_back);
        }
        TextView referralTitle = (TextView) ViewFinder.find(R.id.referral_title, rootView);
        if (referralTitle == null) {
            throw missing(rootView, R.id.referral_title);
        }
        TextView referralLink = (TextView) ViewFinder.find(R.id.referral_link, rootView);
        if (referralLink == null) {
            throw missing(rootView, R.id.referral_link);
        }
        Button referralShare = (Button) ViewFinder.find(R.id.referral_share, rootView);
        if (referralShare == null) {
            throw missing(rootView, R.id.referral_share);
        }
        // Casting the root comes last, so a root of the wrong type is reported only after every
        // child lookup succeeded.
        return new ScreenReferralBinding((LinearLayout) rootView, referralBack, referralTitle, referralLink, referralShare);
    }

    /**
     * Returns rather than throws, and callers throw it; the message includes the full resource
     * name from getResourceName.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
