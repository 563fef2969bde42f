package io.noone.androidwallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding for the send screen's amount block (include_send_amount): a clickable row, its root. */
public final class IncludeAmountBinding implements ViewBinding {
    @NonNull
    public final View root;

    public IncludeAmountBinding(@NonNull View root) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static IncludeAmountBinding bind(@NonNull View rootView) {
        return new IncludeAmountBinding(rootView);
    }
}
