/*
 * Holds the contacts screen's views, each found once by id under the layout's root so that
 * ContactsFragment can reach them as fields. bind looks the views up in a fixed order, with each
 * lookup nested inside the previous one's success. It keeps in id the resource id it is checking,
 * so the first view not found ends the chain and is named in a NullPointerException. getRoot
 * returns the root, which bind casts to LinearLayout.
 */
package contacts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.noone.androidwallet.R;

/**
 * View binding for the contacts screen: the close button, the form to add a contact, the list and its empty text.
 */
public final class ScreenContactsBinding implements ViewBinding {
    /**
     * The root passed to bind, kept as the view getRoot returns.
     */
    public final LinearLayout rootLayout;
    public final ImageButton backButton;
    public final EditText nameInput;
    public final EditText addressInput;
    public final Spinner networkSpinner;
    public final Button addButton;
    public final TextView emptyText;
    /**
     * The container ContactsFragment fills with one inflated row per contact; emptyText is shown
     * instead when there are none.
     */
    public final LinearLayout list;

    /**
     * Stores the views as given, without null checks.
     */
    public ScreenContactsBinding(LinearLayout root, ImageButton backButton, EditText nameInput, EditText addressInput, Spinner networkSpinner, Button addButton, TextView emptyText, LinearLayout list) {
        this.rootLayout = root;
        this.backButton = backButton;
        this.nameInput = nameInput;
        this.addressInput = addressInput;
        this.networkSpinner = networkSpinner;
        this.addButton = addButton;
        this.emptyText = emptyText;
        this.list = list;
    }

    /**
     * Binds the views of layout screen_contacts under [root]; throws naming the first missing one.
     */
    public static ScreenContactsBinding bind(View root) {
        // id is set before each lookup, so when one fails it still names that view for the message
        // at the end.
        int id = R.id.contacts_back;
        ImageButton backButton = ViewBindings.findChildViewById(root, id);
        if (backButton != null) {
            id = R.id.contacts_name;
            EditText nameInput = ViewBindings.findChildViewById(root, id);
            if (nameInput != null) {
                id = R.id.contacts_address;
                EditText addressInput = ViewBindings.findChildViewById(root, id);
                if (addressInput != null) {
                    id = R.id.contacts_network;
                    Spinner networkSpinner = ViewBindings.findChildViewById(root, id);
                    if (networkSpinner != null) {
                        id = R.id.contacts_add;
                        Button addButton = ViewBindings.findChildViewById(root, id);
                        if (addButton != null) {
                            id = R.id.contacts_empty;
                            TextView emptyText = ViewBindings.findChildViewById(root, id);
                            if (emptyText != null) {
                                id = R.id.contacts_list;
                                LinearLayout list = ViewBindings.findChildViewById(root, id);
                                if (list != null) {
                                    // The cast needs the layout's root to be a LinearLayout; any
                                    // other root throws ClassCastException here.
                                    return new ScreenContactsBinding((LinearLayout) root, backButton, nameInput, addressInput, networkSpinner, addButton, emptyText, list);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the id's full
        // package:type/name form for the message.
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
