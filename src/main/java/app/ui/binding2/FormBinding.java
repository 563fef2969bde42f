package app.ui.binding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import includes.IncludeBinding;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for form layouts with input fields, radio buttons, and a RecyclerView.
 */
public final class FormBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton button;
    public final TextInputEditText input;
    public final RadioButton firstRadio;
    public final RadioButton secondRadio;
    public final RecyclerView list;
    public final TextView hint;
    public final IncludeBinding includedBinding;

    /**
     * firstRadio and secondRadio share a type, as do several other views, so a swapped pair still
     * compiles. Every argument is stored without null checks.
     */
    public FormBinding(ConstraintLayout root, MaterialButton button, TextInputEditText input, RadioButton firstRadio, RadioButton secondRadio, RecyclerView list, TextView hint, IncludeBinding includedBinding) {
        this.rootLayout = root;
        this.button = button;
        this.input = input;
        this.firstRadio = firstRadio;
        this.secondRadio = secondRadio;
        this.list = list;
        this.hint = hint;
        this.includedBinding = includedBinding;
    }

    /**
     * Returns the root view given at construction.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
