/*
 * Gives typed access to the wallet selector layout's views: the header with its title and close
 * button, the subtitle, the divider, the search field and the list. inflate builds the view tree
 * and passes its root to bind. bind looks up each view by id under that root and casts it to its
 * expected class, then builds the binding from them. If a required view is absent, binding fails
 * with a NullPointerException naming the id's resource. The root itself must be a LinearLayout,
 * because bind casts it and getRoot returns it as one.
 */
package walletbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout wallet_selector: a selector sheet: the header with its title and close button, the line under it, the divider, the search field and the list.
 */
public final class WalletSelectorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText search;

    @NonNull
    public final RecyclerView list;

    public WalletSelectorBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout header, @NonNull TextView title, @NonNull ImageView close, @NonNull TextView subtitle, @NonNull View divider, @NonNull EditText search, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.header = header;
        this.title = title;
        this.close = close;
        this.subtitle = subtitle;
        this.divider = divider;
        this.search = search;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching it, so it is added only by the explicit addView
        // below. Because of that call, parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.wallet_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletSelectorBinding bind(@NonNull View rootView) {
        // The views are looked up in layout order, and the first missing id stops binding. A view
        // found under an id but of another class fails at its cast with a ClassCastException.
        LinearLayout header = (LinearLayout) ViewFinder.find(R.id.selector_header, rootView);
        if (header == null) {
            throw missing(rootView, R.id.selector_header);
        }
        TextView title = (TextView) ViewFinder.find(R.id.selector_title, rootView);
        if (title == null) {
            throw missing(rootView, R.id.selector_title);
        }
        ImageView close = (ImageView) ViewFinder.find(R.id.selector_close, rootView);
        if (close == null) {
            throw missing(rootView, R.id.selector_close);
        }
        TextView subtitle = (TextView) ViewFinder.find(R.id.selector_subtitle, rootView);
        if (subtitle == null) {
            throw missing(rootView, R.id.selector_subtitle);
        }
        View divider = (View) ViewFinder.find(R.id.selector_divider, rootView);
        if (divider == null) {
            throw missing(rootView, R.id.selector_divider);
        }
        EditText search = (EditText) ViewFinder.find(R.id.selector_search, rootView);
        if (search == null) {
            throw missing(rootView, R.id.selector_search);
        }
        RecyclerView list = (RecyclerView) ViewFinder.find(R.id.selector_list, rootView);
        if (list == null) {
            throw missing(rootView, R.id.selector_list);
        }
        return new WalletSelectorBinding((LinearLayout) rootView, header, title, close, subtitle, divider, search, list);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the id's full resource name, so the message identifies the missing
        // view by name rather than by its number.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
