/*
 * Exposes a panel's root, list and included sub-binding as final public fields, with getRoot
 * returning the root for ViewBinding users.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import includes.IncludeBinding;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layouts with a RecyclerView and a nested {@link IncludeBinding}.
 */
public final class RecyclerPanelBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView list;
    public final IncludeBinding includedBinding;

    /**
     * Nothing is looked up here; the caller passes views it has already found and an
     * IncludeBinding it has already created.
     */
    public RecyclerPanelBinding(ConstraintLayout root, RecyclerView list, IncludeBinding includedBinding) {
        this.rootLayout = root;
        this.list = list;
        this.includedBinding = includedBinding;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
