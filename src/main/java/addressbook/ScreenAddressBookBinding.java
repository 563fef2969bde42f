package addressbook;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for the address book: the back button, the search field, the sent-to / received-from choice, the list and its empty text.
 */
public final class ScreenAddressBookBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ImageButton backButton;
    public final EditText searchInput;
    public final RadioGroup directionGroup;
    public final TextView emptyText;
    public final LinearLayout list;

    /**
     * Stores the views as given, without null checks.
     */
    public ScreenAddressBookBinding(LinearLayout root, ImageButton backButton, EditText searchInput, RadioGroup directionGroup, TextView emptyText, LinearLayout list) {
        this.rootLayout = root;
        this.backButton = backButton;
        this.searchInput = searchInput;
        this.directionGroup = directionGroup;
        this.emptyText = emptyText;
        this.list = list;
    }

    /**
     * Binds the views of layout screen_address_book under [root]; throws naming the first missing one.
     */
    public static ScreenAddressBookBinding bind(View root) {
        int id = R.id.address_book_back;
        ImageButton backButton = ViewBindings.findChildViewById(root, id);
        if (backButton != null) {
            id = R.id.address_book_search;
            EditText searchInput = ViewBindings.findChildViewById(root, id);
            if (searchInput != null) {
                id = R.id.address_book_direction;
                RadioGroup directionGroup = ViewBindings.findChildViewById(root, id);
                if (directionGroup != null) {
                    id = R.id.address_book_empty;
                    TextView emptyText = ViewBindings.findChildViewById(root, id);
                    if (emptyText != null) {
                        id = R.id.address_book_list;
                        LinearLayout list = ViewBindings.findChildViewById(root, id);
                        if (list != null) {
                            return new ScreenAddressBookBinding((LinearLayout) root, backButton, searchInput, directionGroup, emptyText, list);
                        }
                    }
                }
            }
        }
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
