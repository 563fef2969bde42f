/*
 * Holds the views of a form, a button, a text input, two radio buttons, a RecyclerView, a TextView
 * and a nested header binding, all fixed at construction so callers reach them without lookups.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import widgets.IncludeBinding;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for form layouts with input fields, radio buttons, and a RecyclerView.
 */
public final class FormBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton copyButton;
    public final TextInputEditText btnSpecifyAddress;
    public final RadioButton incomingAddressesRb;
    public final RadioButton outgoingAddressesRb;
    public final RecyclerView addressesRecyclerView;
    public final TextView addressTV;
    public final IncludeBinding header;

    /**
     * Parameter names differ from the fields they fill, for example input goes to
     * btnSpecifyAddress and hint to addressTV; firstRadio becomes incomingAddressesRb and
     * secondRadio outgoingAddressesRb, and since both are RadioButton a swapped call still
     * compiles.
     */
    public FormBinding(ConstraintLayout root, MaterialButton button, TextInputEditText input, RadioButton firstRadio, RadioButton secondRadio, RecyclerView list, TextView hint, IncludeBinding includedBinding) {
        this.rootLayout = root;
        this.copyButton = button;
        this.btnSpecifyAddress = input;
        this.incomingAddressesRb = firstRadio;
        this.outgoingAddressesRb = secondRadio;
        this.addressesRecyclerView = list;
        this.addressTV = hint;
        this.header = includedBinding;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
