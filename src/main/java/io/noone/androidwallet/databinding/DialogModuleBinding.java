/*
 * Gives typed access to the title, text and action container of the dialog_module layout. inflate
 * yields the root, and bind wraps it after checking that all three children exist. The binding
 * keeps the same views in final fields for as long as it is held.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout dialog_module: a feature module's dialog: its title, its text and the row the action buttons go into.
 */
public final class DialogModuleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView moduleTitle;

    @NonNull
    public final TextView moduleText;

    @NonNull
    public final LinearLayout moduleActions;

    /**
     * Public, so callers that already hold the views can skip bind and its null checks.
     */
    public DialogModuleBinding(@NonNull LinearLayout rootView, @NonNull TextView moduleTitle, @NonNull TextView moduleText, @NonNull LinearLayout moduleActions) {
        this.rootView = rootView;
        this.moduleTitle = moduleTitle;
        this.moduleText = moduleText;
        this.moduleActions = moduleActions;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attaching, if asked, happens on the next lines
        // so that bind receives the layout root.
        View root = inflater.inflate(R.layout.dialog_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogModuleBinding bind(@NonNull View rootView) {
        TextView moduleTitle = (TextView) ViewFinder.find(R.id.moduleTitle, rootView);
        if (moduleTitle == null) {
            throw missing(rootView, R.id.moduleTitle);
        }
        TextView moduleText = (TextView) ViewFinder.find(R.id.moduleText, rootView);
        if (moduleText == null) {
            throw missing(rootView, R.id.moduleText);
        }
        // The actions container is the last view checked; reaching the constructor means title,
        // text and container were all found.
        LinearLayout moduleActions = (LinearLayout) ViewFinder.find(R.id.moduleActions, rootView);
        if (moduleActions == null) {
            throw missing(rootView, R.id.moduleActions);
        }
        return new DialogModuleBinding((LinearLayout) rootView, moduleTitle, moduleText, moduleActions);
    }

    /**
     * The message names the missing ID in full resource form, e.g. package:id/moduleActions.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
