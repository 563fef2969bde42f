/*
 * Holds the views of a sheet_list layout. bind finds the list and the close button under the given
 * root with ViewFinder, throws when either is absent, and otherwise builds the binding. getRoot
 * gives that root cast to LinearLayout. ListSheetFragment binds it in onViewCreated and then sets
 * the list's layout manager and adapter.
 */
package sheetui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout sheet_list: a list sheet's rows and its close button.
 */
public final class SheetListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final Button closeButton;

    public SheetListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list, @NonNull Button closeButton) {
        this.rootView = rootView;
        this.list = list;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetListBinding bind(@NonNull View rootView) {
        // The views are checked in order, so a layout that lacks both reports the list first.
        RecyclerView list = (RecyclerView) ViewFinder.find(R.id.list, rootView);
        if (list == null) {
            throw missing(rootView, R.id.list);
        }
        Button closeButton = (Button) ViewFinder.find(R.id.closeButton, rootView);
        if (closeButton == null) {
            throw missing(rootView, R.id.closeButton);
        }
        // The cast throws ClassCastException when the root is not a LinearLayout.
        return new SheetListBinding((LinearLayout) rootView, list, closeButton);
    }

    /**
     * The message names the absent view by its full resource name, looked up through the root's
     * resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
