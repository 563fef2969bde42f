/*
 * Checks that a view tree holds three buttons, a LinearLayout, a RecyclerView and an included
 * layout, then wraps them in a binding whose fields give direct access. bind runs the lookups in a
 * fixed order, builds the nested IncludeBinding from the included view and throws if any child is
 * absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import includes.IncludeBinding;
import androidx.viewbinding.ViewBinding;
import views.ViewLookup;

/**
 * View binding for layouts with three MaterialButtons and a RecyclerView.
 */
public final class ThreeButtonBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;
    public final MaterialButton tertiaryButton;
    public final LinearLayout actions;
    public final RecyclerView list;
    public final IncludeBinding includedBinding;

    /**
     * The first button parameter fills primaryButton; the three MaterialButton arguments share a
     * type, so their order decides which field each lands in.
     */
    public ThreeButtonBinding(ConstraintLayout root, MaterialButton button, MaterialButton secondaryButton, MaterialButton tertiaryButton, LinearLayout actions, RecyclerView list, IncludeBinding includedBinding) {
        this.rootLayout = root;
        this.primaryButton = button;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.actions = actions;
        this.list = list;
        this.includedBinding = includedBinding;
    }

    /**
     * Each lookup runs only if the one before it found a view, so the first missing child stops
     * the chain.
     */
    public static ThreeButtonBinding bind(View view) {
        // i is updated before each lookup so the exception names the view that was not found; if
        // the first two buttons exist but the third does not, i is 2131361957.
        int i = 2131361936;
        MaterialButton button = (MaterialButton) ViewLookup.findChild(2131361936, view);
        if (button != null) {
            i = 2131361955;
            MaterialButton button_second = (MaterialButton) ViewLookup.findChild(2131361955, view);
            if (button_second != null) {
                i = 2131361957;
                MaterialButton button_third = (MaterialButton) ViewLookup.findChild(2131361957, view);
                if (button_third != null) {
                    i = 2131362467;
                    LinearLayout linearLayout = (LinearLayout) ViewLookup.findChild(2131362467, view);
                    if (linearLayout != null) {
                        i = 2131362695;
                        RecyclerView recyclerView = (RecyclerView) ViewLookup.findChild(2131362695, view);
                        if (recyclerView != null) {
                            i = 2131363248;
                            View includedView = ViewLookup.findChild(2131363248, view);
                            if (includedView != null) {
                                // IncludeBinding.bind is called only after every lookup succeeded,
                                // and the cast fails with ClassCastException if view is not a
                                // ConstraintLayout.
                                return new ThreeButtonBinding((ConstraintLayout) view, button, button_second, button_third, linearLayout, recyclerView, IncludeBinding.bind(includedView));
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
