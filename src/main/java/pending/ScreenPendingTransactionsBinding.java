/*
 * Holds the views of the pending transactions screen, which bind finds once under an inflated root
 * so callers read them as fields instead of looking each up by id.
 */
package pending;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for the pending transactions screen: the back button, the tabs, the list and its empty text.
 */
public final class ScreenPendingTransactionsBinding implements ViewBinding {
    /**
     * The root itself, which getRoot returns; bind fills it by casting the view it was given.
     */
    public final LinearLayout rootLayout;
    public final ImageButton backButton;
    public final RadioGroup tabGroup;
    public final TextView emptyText;
    public final LinearLayout list;

    /**
     * Stores the views as given, without null checks.
     */
    public ScreenPendingTransactionsBinding(LinearLayout root, ImageButton backButton, RadioGroup tabGroup, TextView emptyText, LinearLayout list) {
        this.rootLayout = root;
        this.backButton = backButton;
        this.tabGroup = tabGroup;
        this.emptyText = emptyText;
        this.list = list;
    }

    /**
     * Binds the views of layout screen_pending_transactions under [root]; throws naming the first missing one.
     */
    public static ScreenPendingTransactionsBinding bind(View root) {
        // id is set before each lookup, so when one fails it still names that view for the error
        // below; the order is back, tabs, empty text, list, stopping at the first missing one.
        int id = R.id.pending_back;
        ImageButton backButton = ViewBindings.findChildViewById(root, id);
        if (backButton != null) {
            id = R.id.pending_tabs;
            RadioGroup tabGroup = ViewBindings.findChildViewById(root, id);
            if (tabGroup != null) {
                id = R.id.pending_empty;
                TextView emptyText = ViewBindings.findChildViewById(root, id);
                if (emptyText != null) {
                    id = R.id.pending_list;
                    LinearLayout list = ViewBindings.findChildViewById(root, id);
                    if (list != null) {
                        // The root must be a LinearLayout, or this cast throws ClassCastException
                        // even when all four children exist.
                        return new ScreenPendingTransactionsBinding((LinearLayout) root, backButton, tabGroup, emptyText, list);
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so the message names the view that was
        // missing, such as pending_tabs.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
