/*
 * Finds the history filter screen's views by id once, so the fragment can reach them as final
 * fields. bind looks up each view in turn, and the constructor only stores what it is given.
 */
package historyfilter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for the history filter screen: the close button, the direction and status choices, reset and apply.
 */
public final class ScreenHistoryFilterBinding implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to LinearLayout.
     */
    public final LinearLayout rootLayout;
    public final ImageButton backButton;
    /**
     * The direction and status radio groups. The fragment checks their buttons by enum ordinal.
     */
    public final RadioGroup directionGroup;
    public final RadioGroup statusGroup;
    public final Button resetButton;
    public final Button applyButton;

    /**
     * Stores the views as given, without null checks.
     */
    public ScreenHistoryFilterBinding(LinearLayout root, ImageButton backButton, RadioGroup directionGroup, RadioGroup statusGroup, Button resetButton, Button applyButton) {
        this.rootLayout = root;
        this.backButton = backButton;
        this.directionGroup = directionGroup;
        this.statusGroup = statusGroup;
        this.resetButton = resetButton;
        this.applyButton = applyButton;
    }

    /**
     * Binds the views of layout screen_history_filter under [root]; throws naming the first missing one.
     */
    public static ScreenHistoryFilterBinding bind(View root) {
        // id is reassigned before each lookup, so when a lookup returns null, id still holds that
        // view's id for the error message.
        int id = R.id.history_filter_back;
        // findChildViewById searches root's descendants for the id. Null means the inflated layout
        // has no such view.
        ImageButton backButton = ViewBindings.findChildViewById(root, id);
        if (backButton != null) {
            id = R.id.history_filter_direction;
            RadioGroup directionGroup = ViewBindings.findChildViewById(root, id);
            if (directionGroup != null) {
                id = R.id.history_filter_status;
                RadioGroup statusGroup = ViewBindings.findChildViewById(root, id);
                if (statusGroup != null) {
                    id = R.id.history_filter_reset;
                    Button resetButton = ViewBindings.findChildViewById(root, id);
                    if (resetButton != null) {
                        id = R.id.history_filter_apply;
                        Button applyButton = ViewBindings.findChildViewById(root, id);
                        if (applyButton != null) {
                            // Reached only when all five lookups found a view. The cast expects
                            // the layout's root to be a LinearLayout and throws ClassCastException
                            // otherwise.
                            return new ScreenHistoryFilterBinding((LinearLayout) root, backButton, directionGroup, statusGroup, resetButton, applyButton);
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry name, so the message names the
        // absent view rather than a bare integer.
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
