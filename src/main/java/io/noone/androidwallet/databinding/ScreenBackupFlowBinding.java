/*
 * Collects the twenty-five views of screen_backup_flow under its root LinearLayout: a back image
 * and a title, then four LinearLayout panels, each followed by controls that share its name
 * prefix. bind looks up every ID in the order the fields are declared and throws a
 * NullPointerException for the first missing one. After that, the public constructor stores the
 * views. inflate builds the layout and runs bind. The binding holds references only and neither
 * shows nor hides any panel.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_backup_flow: the backup flow: the backups overview, the recovery phrase, its check and the Google Drive upload, one panel a step.
 */
public final class ScreenBackupFlowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backupFlowBack;

    @NonNull
    public final TextView backupFlowTitle;

    /**
     * First of the four panel containers. It is typed LinearLayout, so callers can change its
     * visibility or its children. The fields that follow share its main prefix.
     */
    @NonNull
    public final LinearLayout mainPanel;

    /**
     * The main group has two option buttons, each followed in field order by a status TextView.
     */
    @NonNull
    public final MaterialButton mainMnemonicOption;

    @NonNull
    public final TextView mainMnemonicStatus;

    @NonNull
    public final MaterialButton mainGoogleOption;

    @NonNull
    public final TextView mainGoogleStatus;

    /**
     * The words group is a panel, one TextView for the text and a done button.
     */
    @NonNull
    public final LinearLayout wordsPanel;

    @NonNull
    public final TextView wordsText;

    @NonNull
    public final MaterialButton wordsDoneButton;

    /**
     * The check group is a panel, three label and EditText pairs numbered 1 to 3, an error
     * TextView and a confirm button.
     */
    @NonNull
    public final LinearLayout checkPanel;

    /**
     * Each label is declared just before the EditText with the same digit; the binding itself does
     * not link them.
     */
    @NonNull
    public final TextView checkLabel1;

    @NonNull
    public final EditText checkInput1;

    @NonNull
    public final TextView checkLabel2;

    @NonNull
    public final EditText checkInput2;

    @NonNull
    public final TextView checkLabel3;

    @NonNull
    public final EditText checkInput3;

    /**
     * A TextView for errors in the check group; the binding never sets its text or visibility.
     */
    @NonNull
    public final TextView checkError;

    @NonNull
    public final MaterialButton checkConfirmButton;

    /**
     * The drive group is a panel, a status TextView, an account EditText, two buttons and an error
     * TextView.
     */
    @NonNull
    public final LinearLayout drivePanel;

    @NonNull
    public final TextView driveStatus;

    @NonNull
    public final EditText driveAccountInput;

    @NonNull
    public final MaterialButton driveSignInButton;

    @NonNull
    public final MaterialButton driveBackupButton;

    @NonNull
    public final TextView driveError;

    /**
     * Takes twenty-six views in the exact order of the fields. Many neighbouring parameters share
     * a type, such as the three EditText checkInput parameters, so swapped arguments still
     * compile; the call at the end of bind sets the reference order.
     */
    public ScreenBackupFlowBinding(@NonNull LinearLayout rootView, @NonNull ImageView backupFlowBack, @NonNull TextView backupFlowTitle, @NonNull LinearLayout mainPanel, @NonNull MaterialButton mainMnemonicOption, @NonNull TextView mainMnemonicStatus, @NonNull MaterialButton mainGoogleOption, @NonNull TextView mainGoogleStatus, @NonNull LinearLayout wordsPanel, @NonNull TextView wordsText, @NonNull MaterialButton wordsDoneButton, @NonNull LinearLayout checkPanel, @NonNull TextView checkLabel1, @NonNull EditText checkInput1, @NonNull TextView checkLabel2, @NonNull EditText checkInput2, @NonNull TextView checkLabel3, @NonNull EditText checkInput3, @NonNull TextView checkError, @NonNull MaterialButton checkConfirmButton, @NonNull LinearLayout drivePanel, @NonNull TextView driveStatus, @NonNull EditText driveAccountInput, @NonNull MaterialButton driveSignInButton, @NonNull MaterialButton driveBackupButton, @NonNull TextView driveError) {
        this.rootView = rootView;
        this.backupFlowBack = backupFlowBack;
        this.backupFlowTitle = backupFlowTitle;
        this.mainPanel = mainPanel;
        this.mainMnemonicOption = mainMnemonicOption;
        this.mainMnemonicStatus = mainMnemonicStatus;
        this.mainGoogleOption = mainGoogleOption;
        this.mainGoogleStatus = mainGoogleStatus;
        this.wordsPanel = wordsPanel;
        this.wordsText = wordsText;
        this.wordsDoneButton = wordsDoneButton;
        this.checkPanel = checkPanel;
        this.checkLabel1 = checkLabel1;
        this.checkInput1 = checkInput1;
        this.checkLabel2 = checkLabel2;
        this.checkInput2 = checkInput2;
        this.checkLabel3 = checkLabel3;
        this.checkInput3 = checkInput3;
        this.checkError = checkError;
        this.checkConfirmButton = checkConfirmButton;
        this.drivePanel = drivePanel;
        this.driveStatus = driveStatus;
        this.driveAccountInput = driveAccountInput;
        this.driveSignInButton = driveSignInButton;
        this.driveBackupButton = driveBackupButton;
        this.driveError = driveError;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenBackupFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root, then attaches by
        // hand if asked. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.screen_backup_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs twenty-five lookups in field order. When several views are missing, only the first is
     * reported, for example backupFlowBack before driveError.
     */
    @NonNull
    public static ScreenBackupFlowBinding bind(@NonNull View rootView) {
        ImageView backupFlowBack = (ImageView) ViewFinder.find(R.id.backupFlowBack, rootView);
        if (backupFlowBack == null) {
            throw missing(rootView, R.id.backupFlowBack);
        }
        TextView backupFlowTitle = (TextView) ViewFinder.find(R.id.backupFlowTitle, rootView);
        if (backupFlowTitle == null) {
            throw missing(rootView, R.id.backupFlowTitle);
        }
        // Panel lookups are cast to LinearLayout. A panel of another ViewGroup type throws
        // ClassCastException here, not the missing-view exception.
        LinearLayout mainPanel = (LinearLayout) ViewFinder.find(R.id.mainPanel, rootView);
        if (mainPanel == null) {
            throw missing(rootView, R.id.mainPanel);
        }
        MaterialButton mainMnemonicOption = (MaterialButton) ViewFinder.find(R.id.mainMnemonicOption, rootView);
        if (mainMnemonicOption == null) {
            throw missing(rootView, R.id.mainMnemonicOption);
        }
        TextView mainMnemonicStatus = (TextView) ViewFinder.find(R.id.mainMnemonicStatus, rootView);
        if (mainMnemonicStatus == null) {
            throw missing(rootView, R.id.mainMnemonicStatus);
        }
        MaterialButton mainGoogleOption = (MaterialButton) ViewFinder.find(R.id.mainGoogleOption, rootView);
        if (mainGoogleOption == null) {
            throw missing(rootView, R.id.mainGoogleOption);
        }
        TextView mainGoogleStatus = (TextView) ViewFinder.find(R.id.mainGoogleStatus, rootView);
        if (mainGoogleStatus == null) {
            throw missing(rootView, R.id.mainGoogleStatus);
        }
        LinearLayout wordsPanel = (LinearLayout) ViewFinder.find(R.id.wordsPanel, rootView);
        if (wordsPanel == null) {
            throw missing(rootView, R.id.wordsPanel);
        }
        TextView wordsText = (TextView) ViewFinder.find(R.id.wordsText, rootView);
        if (wordsText == null) {
            throw missing(rootView, R.id.wordsText);
        }
        MaterialButton wordsDoneButton = (MaterialButton) ViewFinder.find(R.id.wordsDoneButton, rootView);
        if (wordsDoneButton == null) {
            throw missing(rootView, R.id.wordsDoneButton);
        }
        LinearLayout checkPanel = (LinearLayout) ViewFinder.find(R.id.checkPanel, rootView);
        if (checkPanel == null) {
            throw missing(rootView, R.id.checkPanel);
        }
        TextView checkLabel1 = (TextView) ViewFinder.find(R.id.checkLabel1, rootView);
        if (checkLabel1 == null) {
            throw missing(rootView, R.id.checkLabel1);
        }
        // The inputs are cast to EditText, so a TextView under one of these IDs fails the cast
        // even though it is found.
        EditText checkInput1 = (EditText) ViewFinder.find(R.id.checkInput1, rootView);
        if (checkInput1 == null) {
            throw missing(rootView, R.id.checkInput1);
        }
        TextView checkLabel2 = (TextView) ViewFinder.find(R.id.checkLabel2, rootView);
        if (checkLabel2 == null) {
            throw missing(rootView, R.id.checkLabel2);
        }
        EditText checkInput2 = (EditText) ViewFinder.find(R.id.checkInput2, rootView);
        if (checkInput2 == null) {
            throw missing(rootView, R.id.checkInput2);
        }
        TextView checkLabel3 = (TextView) ViewFinder.find(R.id.checkLabel3, rootView);
        if (checkLabel3 == null) {
            throw missing(rootView, R.id.checkLabel3);
        }
        EditText checkInput3 = (EditText) ViewFinder.find(R.id.checkInput3, rootView);
        if (checkInput3 == null) {
            throw missing(rootView, R.id.checkInput3);
        }
        TextView checkError = (TextView) ViewFinder.find(R.id.checkError, rootView);
        if (checkError == null) {
            throw missing(rootView, R.id.checkError);
        }
        MaterialButton checkConfirmButton = (MaterialButton) ViewFinder.find(R.id.checkConfirmButton, rootView);
        if (checkConfirmButton == null) {
            throw missing(rootView, R.id.checkConfirmButton);
        }
        // The drive group is resolved last; a missing view here is reached only after every
        // earlier view has been found.
        LinearLayout drivePanel = (LinearLayout) ViewFinder.find(R.id.drivePanel, rootView);
        if (drivePanel == null) {
            throw missing(rootView, R.id.drivePanel);
        }
        TextView driveStatus = (TextView) ViewFinder.find(R.id.driveStatus, rootView);
        if (driveStatus == null) {
            throw missing(rootView, R.id.driveStatus);
        }
        EditText driveAccountInput = (EditText) ViewFinder.find(R.id.driveAccountInput, rootView);
        if (driveAccountInput == null) {
            throw missing(rootView, R.id.driveAccountInput);
        }
        MaterialButton driveSignInButton = (MaterialButton) ViewFinder.find(R.id.driveSignInButton, rootView);
        if (driveSignInButton == null) {
            throw missing(rootView, R.id.driveSignInButton);
        }
        MaterialButton driveBackupButton = (MaterialButton) ViewFinder.find(R.id.driveBackupButton, rootView);
        if (driveBackupButton == null) {
            throw missing(rootView, R.id.driveBackupButton);
        }
        TextView driveError = (TextView) ViewFinder.find(R.id.driveError, rootView);
        if (driveError == null) {
            throw missing(rootView, R.id.driveError);
        }
        // The root is cast to LinearLayout only now, after all child lookups. The arguments follow
        // the constructor's parameter order exactly.
        return new ScreenBackupFlowBinding((LinearLayout) rootView, backupFlowBack, backupFlowTitle, mainPanel, mainMnemonicOption, mainMnemonicStatus, mainGoogleOption, mainGoogleStatus, wordsPanel, wordsText, wordsDoneButton, checkPanel, checkLabel1, checkInput1, checkLabel2, checkInput2, checkLabel3, checkInput3, checkError, checkConfirmButton, drivePanel, driveStatus, driveAccountInput, driveSignInButton, driveBackupButton, driveError);
    }

    /**
     * Builds the exception for bind to throw, naming the view as package:id/entry, for example
     * ending in id/checkInput2.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
