package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * View binding for the skip-backup dialog: the buttons to back up or skip, and the check box (in
 * its row) that confirms skipping.
 */
public final class DialogTalreLixBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final MaterialButton btnBackup;
    public final MaterialButton btnSkip;
    public final MaterialCheckBox inputId;
    public final ConstraintLayout layoutChecked;

    /**
     * Stores the views as given, without null checks.
     */
    public DialogTalreLixBinding(ConstraintLayout root, MaterialButton btnBackup, MaterialButton btnSkip,
                                 MaterialCheckBox inputId, ConstraintLayout layoutChecked) {
        this.rootLayout = root;
        this.btnBackup = btnBackup;
        this.btnSkip = btnSkip;
        this.inputId = inputId;
        this.layoutChecked = layoutChecked;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
