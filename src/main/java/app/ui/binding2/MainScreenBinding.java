/*
 * Binds the main screen layout: a LinearLayout root holding a back button, primary and action
 * buttons, an animation, several texts and five sub-sections. Four of those sub-sections are
 * assembled in place into nested binding objects, while the header is handed to
 * IncludeBinding.bind. bind walks the tree in a fixed order and looks up each required child by id
 * under the nearest section root. It throws NullPointerException naming the first id it cannot
 * find, so a call that returns yields a binding with every field filled. Some ids are only checked
 * for presence and are not kept.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;

import includes.IncludeBinding;
import app.internal.ViewBindings;
import io.noone.androidwallet.R;
import androidx.viewbinding.ViewBinding;

public final class MainScreenBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final MaterialButton primaryButton;

    /**
     * Assembled inside bind from the searchBar root and its three children, rather than through a
     * call on SearchBarBinding.
     */
    @NonNull
    public final SearchBarBinding searchBar;

    /**
     * Holds the twelve views found under the detailsPanel root; the four guidelines in that
     * section are checked for but not stored.
     */
    @NonNull
    public final DetailsPanelBinding detailsPanel;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Holds six ImageViews found under the statsPanel root; this is the one section root cast to
     * LinearLayout.
     */
    @NonNull
    public final StatsPanelBinding statsPanel;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Looked up under the screen root. The same id is looked up again under the footerPanel root
     * to fill that section.
     */
    @NonNull
    public final TextView statusText;

    /**
     * Looked up under the screen root. Its id is also checked for again under the footerPanel
     * root, where the result is not kept.
     */
    @NonNull
    public final TextView footerText;

    /**
     * The only sub-section bound by delegating to IncludeBinding.bind, so whatever that method
     * requires of the header subtree applies here too.
     */
    @NonNull
    public final IncludeBinding headerSection;

    /**
     * Keeps only the statusText view of its section; footerIcon and footerText there must exist
     * but are not stored.
     */
    @NonNull
    public final FooterPanelBinding footerPanel;

    /**
     * Stores every argument as given. Many parameters share a type (five TextViews, two
     * MaterialButtons), so a call that swaps them still compiles; argument order must follow the
     * parameter list.
     */
    public MainScreenBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final ImageButton backButton,
            @NonNull final MaterialButton primaryButton,
            @NonNull final SearchBarBinding searchBar,
            @NonNull final DetailsPanelBinding detailsPanel,
            @NonNull final ConstraintLayout contentLayout,
            @NonNull final StatsPanelBinding statsPanel,
            @NonNull final LottieAnimationView animationView,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText,
            @NonNull final MaterialButton actionButton,
            @NonNull final TextView statusText,
            @NonNull final TextView footerText,
            @NonNull final IncludeBinding headerSection,
            @NonNull final FooterPanelBinding footerPanel) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.primaryButton = primaryButton;
        this.searchBar = searchBar;
        this.detailsPanel = detailsPanel;
        this.contentLayout = contentLayout;
        this.statsPanel = statsPanel;
        this.animationView = animationView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.statusText = statusText;
        this.footerText = footerText;
        this.headerSection = headerSection;
        this.footerPanel = footerPanel;
    }

    /**
     * Returns the LinearLayout root, which is the view originally passed to bind.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Each lookup is followed at once by a null check, so the first missing view stops the method
     * and later ids are never searched. The message joins "Missing required view with ID: " with
     * the resource name of the failed id, resolved through the resources of the root it was
     * searched under.
     */
    @NonNull
    public static MainScreenBinding bind(@NonNull final View view) {
        // id holds the id of the current lookup under the screen root and is reassigned before
        // each one, so the throw names the view that was missing.
        int id = R.id.backButton;
        final ImageButton backButton = (ImageButton) ViewBindings.findChildViewById(R.id.backButton, view);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.primaryButton;
        final MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(R.id.primaryButton, view);
        if (primaryButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.searchBar;
        // Kept as a plain View because it only serves as the parent for the next three lookups. It
        // is cast to ConstraintLayout when SearchBarBinding is built, so a root of another type
        // fails there with ClassCastException.
        final View searchBarRoot = ViewBindings.findChildViewById(R.id.searchBar, view);
        if (searchBarRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // searchId plays the role of id inside the search bar, and its error text is resolved
        // through the resources of searchBarRoot.
        int searchId = R.id.searchInput;
        final EditText searchInput = (EditText) ViewBindings.findChildViewById(R.id.searchInput, searchBarRoot);
        if (searchInput == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(searchBarRoot.getResources().getResourceName(searchId)));
        }
        searchId = R.id.searchIcon;
        final ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(R.id.searchIcon, searchBarRoot);
        if (searchIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(searchBarRoot.getResources().getResourceName(searchId)));
        }
        searchId = R.id.selectedLang;
        final TextView selectedLang = (TextView) ViewBindings.findChildViewById(R.id.selectedLang, searchBarRoot);
        if (selectedLang == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(searchBarRoot.getResources().getResourceName(searchId)));
        }
        // Reached only when all three search-bar children exist. Example: if selectedLang is
        // absent, the check before this throws with selectedLang's name and this line never runs.
        final SearchBarBinding searchBar = new SearchBarBinding((ConstraintLayout) searchBarRoot, searchInput, searchIcon, selectedLang);
        id = R.id.detailsPanel;
        final View detailsRoot = ViewBindings.findChildViewById(R.id.detailsPanel, view);
        if (detailsRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Stays null until every detail-panel check passes; each failed check throws, so no path
        // returns the binding while this is null.
        DetailsPanelBinding detailsPanel = null;
        // The guidelines are only required to exist; they are not kept in the binding.
        int detailsId = R.id.guideline1;
        // The cast result is thrown away and only the null check matters; a view with this id that
        // is not a Guideline still throws ClassCastException.
        if ((Guideline) ViewBindings.findChildViewById(R.id.guideline1, detailsRoot) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.guideline2;
        if ((Guideline) ViewBindings.findChildViewById(R.id.guideline2, detailsRoot) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.guideline4;
        if ((Guideline) ViewBindings.findChildViewById(R.id.guideline4, detailsRoot) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.guideline5;
        if ((Guideline) ViewBindings.findChildViewById(R.id.guideline5, detailsRoot) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        // From here each found view is kept, and the views are passed to DetailsPanelBinding in
        // the same order they are looked up.
        detailsId = R.id.iconImage;
        final ImageView iconImage = (ImageView) ViewBindings.findChildViewById(R.id.iconImage, detailsRoot);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.detailsTitle;
        final TextView detailsTitle = (TextView) ViewBindings.findChildViewById(R.id.detailsTitle, detailsRoot);
        if (detailsTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.detailsSubtitle;
        final TextView detailsSubtitle = (TextView) ViewBindings.findChildViewById(R.id.detailsSubtitle, detailsRoot);
        if (detailsSubtitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.labelText;
        final TextView labelText = (TextView) ViewBindings.findChildViewById(R.id.labelText, detailsRoot);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.valueText;
        final TextView valueText = (TextView) ViewBindings.findChildViewById(R.id.valueText, detailsRoot);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.subValueText;
        final TextView subValueText = (TextView) ViewBindings.findChildViewById(R.id.subValueText, detailsRoot);
        if (subValueText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.dateText;
        final TextView dateText = (TextView) ViewBindings.findChildViewById(R.id.dateText, detailsRoot);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.detailsStatus;
        final TextView detailsStatus = (TextView) ViewBindings.findChildViewById(R.id.detailsStatus, detailsRoot);
        if (detailsStatus == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.detailsFooter;
        final TextView detailsFooter = (TextView) ViewBindings.findChildViewById(R.id.detailsFooter, detailsRoot);
        if (detailsFooter == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.captionText;
        final TextView captionText = (TextView) ViewBindings.findChildViewById(R.id.captionText, detailsRoot);
        if (captionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.detailsAction;
        final TextView detailsAction = (TextView) ViewBindings.findChildViewById(R.id.detailsAction, detailsRoot);
        if (detailsAction == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        detailsId = R.id.footerNote;
        final TextView footerNote = (TextView) ViewBindings.findChildViewById(R.id.footerNote, detailsRoot);
        if (footerNote == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(detailsRoot.getResources().getResourceName(detailsId)));
        }
        // detailsRoot must be a ConstraintLayout; the twelve views go to the constructor in lookup
        // order, with the guidelines left out.
        detailsPanel = new DetailsPanelBinding((ConstraintLayout) detailsRoot, iconImage, detailsTitle, detailsSubtitle, labelText, valueText, subValueText, dateText, detailsStatus, detailsFooter, captionText, detailsAction, footerNote);
        id = R.id.contentLayout;
        // Cast directly at lookup because it is stored as a plain field, not wrapped in a nested
        // binding.
        final ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(R.id.contentLayout, view);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.statsPanel;
        // The stats section root; its six images are searched under it, with statsId tracking the
        // current id for the error text.
        final View statsRoot = ViewBindings.findChildViewById(R.id.statsPanel, view);
        if (statsRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        StatsPanelBinding statsPanel = null;
        int statsId = R.id.coldImage;
        final ImageView coldImage = (ImageView) ViewBindings.findChildViewById(R.id.coldImage, statsRoot);
        if (coldImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(statsRoot.getResources().getResourceName(statsId)));
        }
        statsId = R.id.heartImage;
        final ImageView heartImage = (ImageView) ViewBindings.findChildViewById(R.id.heartImage, statsRoot);
        if (heartImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(statsRoot.getResources().getResourceName(statsId)));
        }
        statsId = R.id.humidityImage;
        final ImageView humidityImage = (ImageView) ViewBindings.findChildViewById(R.id.humidityImage, statsRoot);
        if (humidityImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(statsRoot.getResources().getResourceName(statsId)));
        }
        statsId = R.id.pressureImage;
        final ImageView pressureImage = (ImageView) ViewBindings.findChildViewById(R.id.pressureImage, statsRoot);
        if (pressureImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(statsRoot.getResources().getResourceName(statsId)));
        }
        statsId = R.id.speedImage;
        final ImageView speedImage = (ImageView) ViewBindings.findChildViewById(R.id.speedImage, statsRoot);
        if (speedImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(statsRoot.getResources().getResourceName(statsId)));
        }
        statsId = R.id.weatherImage;
        final ImageView weatherImage = (ImageView) ViewBindings.findChildViewById(R.id.weatherImage, statsRoot);
        if (weatherImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(statsRoot.getResources().getResourceName(statsId)));
        }
        // statsRoot is cast to LinearLayout here, while the search, details and footer section
        // roots are cast to ConstraintLayout.
        statsPanel = new StatsPanelBinding((LinearLayout) statsRoot, coldImage, heartImage, humidityImage, pressureImage, speedImage, weatherImage);
        // Required to exist, but not kept in the binding.
        id = R.id.mainPanel;
        // Only the null result matters; a view with this id that is not a LinearLayout fails the
        // cast with ClassCastException.
        if ((LinearLayout) ViewBindings.findChildViewById(R.id.mainPanel, view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.animationView;
        // The remaining views down to footerText are direct lookups under the screen root and are
        // stored straight into fields.
        final LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(R.id.animationView, view);
        if (animationView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.titleText;
        final TextView titleText = (TextView) ViewBindings.findChildViewById(R.id.titleText, view);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.subtitleText;
        final TextView subtitleText = (TextView) ViewBindings.findChildViewById(R.id.subtitleText, view);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.actionButton;
        final MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(R.id.actionButton, view);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.statusText;
        final TextView statusText = (TextView) ViewBindings.findChildViewById(R.id.statusText, view);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.footerText;
        final TextView footerText = (TextView) ViewBindings.findChildViewById(R.id.footerText, view);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.header;
        // The header root is found here, but its children are not checked one by one in this
        // method; IncludeBinding.bind does that, and any exception it raises passes out of this
        // method uncaught.
        final View headerRoot = ViewBindings.findChildViewById(R.id.header, view);
        if (headerRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        final IncludeBinding headerSection = IncludeBinding.bind(headerRoot);
        id = R.id.footerPanel;
        final View footerRoot = ViewBindings.findChildViewById(R.id.footerPanel, view);
        if (footerRoot == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Same pattern as detailsPanel: null until the footer checks below pass, and never
        // returned while null.
        FooterPanelBinding footerPanel = null;
        int footerId = R.id.footerIcon;
        // Presence check only; the footer icon is not passed on.
        if ((ImageView) ViewBindings.findChildViewById(R.id.footerIcon, footerRoot) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(footerRoot.getResources().getResourceName(footerId)));
        }
        footerId = R.id.statusText;
        // Same id as the top-level statusText, but searched under footerRoot. This is the one view
        // the footer section keeps.
        final TextView footerLabel = (TextView) ViewBindings.findChildViewById(R.id.statusText, footerRoot);
        if (footerLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(footerRoot.getResources().getResourceName(footerId)));
        }
        footerId = R.id.footerText;
        // Presence check only, searched under footerRoot; the top-level footerText field comes
        // from the earlier lookup under the screen root.
        if ((TextView) ViewBindings.findChildViewById(R.id.footerText, footerRoot) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(footerRoot.getResources().getResourceName(footerId)));
        }
        // footerRoot must be a ConstraintLayout, and only the footer label is passed to
        // FooterPanelBinding.
        footerPanel = new FooterPanelBinding((ConstraintLayout) footerRoot, footerLabel);
        // The view passed in is cast to LinearLayout only here, at the very end, so a root of
        // another type passes every lookup and then fails with ClassCastException.
        return new MainScreenBinding((LinearLayout) view, backButton, primaryButton, searchBar, detailsPanel, contentLayout, statsPanel, animationView, titleText, subtitleText, actionButton, statusText, footerText, headerSection, footerPanel);
    }


}
