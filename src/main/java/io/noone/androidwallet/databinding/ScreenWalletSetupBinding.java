/*
 * Collects the nine views of the wallet setup layout under a LinearLayout root: four texts, the
 * phrase field, three buttons and a progress bar. Either inflate overload produces the tree and
 * passes it to bind. bind looks up each view by id, throws on the first absent one, and only then
 * builds the binding. Field names differ from the layout ids (titleText is found under
 * walletSetupTitle), so a search for one name will not find the other. The binding holds only
 * references; what each view shows is set by whoever holds it.
 */
package io.noone.androidwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import io.noone.androidwallet.R;
import views.ViewFinder;

/**
 * View binding for layout screen_wallet_setup: the wallet setup: the new wallet's recovery phrase or the field to type one, the chosen wallet, the error, the buttons and the progress.
 */
public final class ScreenWalletSetupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView wordsText;

    @NonNull
    public final EditText phraseInput;

    @NonNull
    public final TextView walletText;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton chooseWalletButton;

    @NonNull
    public final MaterialButton showPhraseButton;

    @NonNull
    public final ProgressBar progress;

    /**
     * Public and unchecked, unlike bind: it stores the ten references it receives as they are.
     */
    public ScreenWalletSetupBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView wordsText, @NonNull EditText phraseInput, @NonNull TextView walletText, @NonNull TextView errorText, @NonNull MaterialButton primaryButton, @NonNull MaterialButton chooseWalletButton, @NonNull MaterialButton showPhraseButton, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.wordsText = wordsText;
        this.phraseInput = phraseInput;
        this.walletText = walletText;
        this.errorText = errorText;
        this.primaryButton = primaryButton;
        this.chooseWalletButton = chooseWalletButton;
        this.showPhraseButton = showPhraseButton;
        this.progress = progress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScreenWalletSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching, so the root takes no layout params from a
        // parent and the addView branch below is not reached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScreenWalletSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false so the inflater returns the inflated root rather than the
        // parent, which is what bind needs. Attaching is done by hand, and if attachToParent is
        // true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.screen_wallet_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScreenWalletSetupBinding bind(@NonNull View rootView) {
        // Each lookup uses the walletSetup-prefixed id. Checks run top to bottom, so when several
        // ids are absent the exception names the first, walletSetupTitle before walletSetupWords.
        TextView titleText = (TextView) ViewFinder.find(R.id.walletSetupTitle, rootView);
        if (titleText == null) {
            throw missing(rootView, R.id.walletSetupTitle);
        }
        TextView wordsText = (TextView) ViewFinder.find(R.id.walletSetupWords, rootView);
        if (wordsText == null) {
            throw missing(rootView, R.id.walletSetupWords);
        }
        // Cast to EditText; if the id belongs to another view type, ClassCastException is thrown
        // here instead of the missing-view exception.
        EditText phraseInput = (EditText) ViewFinder.find(R.id.walletSetupPhraseInput, rootView);
        if (phraseInput == null) {
            throw missing(rootView, R.id.walletSetupPhraseInput);
        }
        TextView walletText = (TextView) ViewFinder.find(R.id.walletSetupWallet, rootView);
        if (walletText == null) {
            throw missing(rootView, R.id.walletSetupWallet);
        }
        TextView errorText = (TextView) ViewFinder.find(R.id.walletSetupError, rootView);
        if (errorText == null) {
            throw missing(rootView, R.id.walletSetupError);
        }
        MaterialButton primaryButton = (MaterialButton) ViewFinder.find(R.id.walletSetupPrimary, rootView);
        if (primaryButton == null) {
            throw missing(rootView, R.id.walletSetupPrimary);
        }
        MaterialButton chooseWalletButton = (MaterialButton) ViewFinder.find(R.id.walletSetupChooseWallet, rootView);
        if (chooseWalletButton == null) {
            throw missing(rootView, R.id.walletSetupChooseWallet);
        }
        MaterialButton showPhraseButton = (MaterialButton) ViewFinder.find(R.id.walletSetupShowPhrase, rootView);
        if (showPhraseButton == null) {
            throw missing(rootView, R.id.walletSetupShowPhrase);
        }
        ProgressBar progress = (ProgressBar) ViewFinder.find(R.id.walletSetupProgress, rootView);
        if (progress == null) {
            throw missing(rootView, R.id.walletSetupProgress);
        }
        // Only reached when all nine lookups succeeded; the root cast to LinearLayout is the last
        // check.
        return new ScreenWalletSetupBinding((LinearLayout) rootView, titleText, wordsText, phraseInput, walletText, errorText, primaryButton, chooseWalletButton, showPhraseButton, progress);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
