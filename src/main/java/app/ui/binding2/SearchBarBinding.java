package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the search bar of the main screen: the query field, its icon and the selected language label.
 * MainScreenBinding.bind builds it from the panel's subtree; getRoot returns the panel root.
 */
public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final TextView selectedLang;

    public SearchBarBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final EditText searchInput,
            @NonNull final ImageView searchIcon,
            @NonNull final TextView selectedLang) {
        this.rootView = rootView;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.selectedLang = selectedLang;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
