/*
 * Binds a settings layout: a ConstraintLayout root, four row containers, a MaterialSwitch, two
 * TextViews and a header bound as IncludeBinding. The constructor stores all nine references as
 * given, and getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;

import includes.IncludeBinding;
import androidx.viewbinding.ViewBinding;

public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The four row fields and the root share one type, so a constructor call that swaps them still
     * compiles; argument order must follow the parameter list.
     */
    @NonNull
    public final ConstraintLayout rowOne;

    @NonNull
    public final ConstraintLayout rowTwo;

    @NonNull
    public final ConstraintLayout rowThree;

    @NonNull
    public final ConstraintLayout rowFour;

    @NonNull
    public final MaterialSwitch switchItem;

    /**
     * titleText and descriptionText are also of the same type and likewise depend on argument
     * order.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    /**
     * Nested binding for the header section, reached as a unit rather than view by view.
     */
    @NonNull
    public final IncludeBinding headerSection;

    public SettingsBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout rowOne,
            @NonNull final ConstraintLayout rowTwo,
            @NonNull final ConstraintLayout rowThree,
            @NonNull final ConstraintLayout rowFour,
            @NonNull final MaterialSwitch switchItem,
            @NonNull final TextView titleText,
            @NonNull final TextView descriptionText,
            @NonNull final IncludeBinding headerSection) {
        this.rootView = rootView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.switchItem = switchItem;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.headerSection = headerSection;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
