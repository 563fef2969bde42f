/*
 * Turns an inflated fee_layout tree into typed, final fields. bind looks each required view up
 * through find and casts it to its widget type. It hands the confirm, fail and success subtrees to
 * the nested bindings' own bind methods, which search only inside their panel. FeeSectionBinding
 * never searches; it only re-points the views of a ConfirmBinding that is already bound. Each
 * alias is assigned from the same argument as its partner, so every name of a pair reaches the
 * identical view instance.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.internal.ViewBindings;
import io.noone.androidwallet.R;
import io.noone.ui_components.ui.LoadingIndicatorView;
import io.noone.ui_components.ui.SendStatusTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the send status screen (layout fee_layout): a header with a close button, title and
 * status line, a loader, the fee texts, and three panels shown one at a time: the confirm panel
 * (amount, receiver, fee, memo and the confirm button), the fail panel and the success panel
 * (the transfer and its hash). The screens that show it name some views twice (heading and
 * tvTitle, progress and loadingView, feeSection and confirmLayout...): both names hold the same
 * view.
 */
public final class FeeLayoutBinding implements ViewBinding {
    /**
     * bind casts the view passed to it to FrameLayout, so a root of any other type fails there
     * with ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * The header's close button, found by feeBtnClose; FailBinding holds a separate close button
     * under its own id.
     */
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView heading;

    @NonNull
    public final TextView tvHeader;

    @NonNull
    public final SendStatusTextView statusView;

    /**
     * Kept as a plain View, so bind applies no cast and any widget type fills it.
     */
    @NonNull
    public final View placeholder;

    @NonNull
    public final LoadingIndicatorView loadingView;

    @NonNull
    public final LoadingIndicatorView progress;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * confirmLayout and layoutLoading are one ConfirmBinding object, built once in bind.
     */
    @NonNull
    public final ConfirmBinding confirmLayout;

    @NonNull
    public final ConfirmBinding layoutLoading;

    /**
     * Wraps that same ConfirmBinding instead of binding the panel a second time, so its views are
     * the confirm panel's own views.
     */
    @NonNull
    public final FeeSectionBinding feeSection;

    @NonNull
    public final FailBinding failLayout;

    /**
     * layoutReplaceTx and headerInclude hold the failLayout object itself, not a second binding of
     * the panel.
     */
    @NonNull
    public final FailBinding layoutReplaceTx;

    @NonNull
    public final FailBinding headerInclude;

    @NonNull
    public final SuccessBinding successLayout;

    @NonNull
    public final SuccessBinding hashSection;

    /**
     * Takes one argument per distinct view or panel and fills every alias field from its partner's
     * argument, so callers never pass an alias. No null checks are made here, so keeping the
     * NonNull contract is up to the caller.
     */
    public FeeLayoutBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final ImageView btnClose,
            @NonNull final TextView tvTitle,
            @NonNull final TextView tvHeader,
            @NonNull final SendStatusTextView statusView,
            @NonNull final View placeholder,
            @NonNull final LoadingIndicatorView loadingView,
            @NonNull final TextView primaryText,
            @NonNull final TextView secondaryText,
            @NonNull final ConfirmBinding confirmLayout,
            @NonNull final FeeSectionBinding feeSection,
            @NonNull final FailBinding failLayout,
            @NonNull final SuccessBinding successLayout) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.tvTitle = tvTitle;
        // heading gets the tvTitle argument, not a parameter of its own.
        this.heading = tvTitle;
        this.tvHeader = tvHeader;
        this.statusView = statusView;
        this.placeholder = placeholder;
        this.loadingView = loadingView;
        // progress likewise mirrors loadingView.
        this.progress = loadingView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.confirmLayout = confirmLayout;
        // From here each alias copies its partner's reference; a new name meant to share a panel
        // needs the same pairing.
        this.layoutLoading = confirmLayout;
        this.feeSection = feeSection;
        this.failLayout = failLayout;
        this.layoutReplaceTx = failLayout;
        this.headerInclude = failLayout;
        this.successLayout = successLayout;
        this.hashSection = successLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Binds the views of fee_layout under view, whose root must be a FrameLayout. */
    @NonNull
    public static FeeLayoutBinding bind(@NonNull final View view) {
        // The confirm panel is bound before the constructor call so that one ConfirmBinding feeds
        // both the confirmLayout argument and the FeeSectionBinding wrapper. It is also the first
        // lookup, so a layout without feeConfirmLayout fails here before any header view is
        // checked.
        final ConfirmBinding confirm = ConfirmBinding.bind(find(R.id.feeConfirmLayout, view));
        // Java evaluates the arguments left to right, so the lookups run in the order listed and
        // the first missing id stops the bind with its name. A view found with the wrong type
        // throws ClassCastException instead, which names no id.
        return new FeeLayoutBinding(
                (FrameLayout) view,
                (ImageView) find(R.id.feeBtnClose, view),
                (TextView) find(R.id.feeTvTitle, view),
                (TextView) find(R.id.feeTvHeader, view),
                (SendStatusTextView) find(R.id.feeStatusView, view),
                find(R.id.feePlaceholder, view),
                (LoadingIndicatorView) find(R.id.feeLoadingView, view),
                (TextView) find(R.id.feePrimaryText, view),
                (TextView) find(R.id.feeSecondaryText, view),
                confirm,
                new FeeSectionBinding(confirm),
                FailBinding.bind(find(R.id.feeFailLayout, view)),
                SuccessBinding.bind(find(R.id.feeSuccessLayout, view)));
    }

    /** The view with id under root; a missing one throws, naming its id. */
    @NonNull
    static View find(final int id, @NonNull final View root) {
        // A null result is the only sign that the view is missing.
        final View found = ViewBindings.findChildViewById(id, root);
        if (found == null) {
            // getResourceName turns the numeric id into its full resource name for the message.
            // For an id with no resource entry, it throws Resources.NotFoundException instead of
            // this exception.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // Never returns null, so callers cast and store the result directly.
        return found;
    }

    /** The confirm panel: the amount block, the details block (receiver, fee, memo) and the confirm button. */
    public static final class ConfirmBinding implements ViewBinding {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final LinearLayout amountBlock;
        @NonNull
        public final ImageView ivAssetIcon;
        @NonNull
        public final TextView tvTitle;
        @NonNull
        public final TextView tvFiatAmount;
        @NonNull
        public final LinearLayout detailsBlock;
        @NonNull
        public final TextView tvAddress;
        @NonNull
        public final TextView tvFeeTitle;
        @NonNull
        public final TextView tvFee;
        @NonNull
        public final ImageView feeIcon;
        @NonNull
        public final LoadingIndicatorView feeLoader;
        @NonNull
        public final TextView tvSubtitle;
        @NonNull
        public final TextView tvMemoTitle;
        @NonNull
        public final TextView tvMemo;
        @NonNull
        public final Button btnConfirm;

        /**
         * root is the panel itself and view is the subtree every lookup searches; bind passes the
         * same view for both. Each lookup goes through find, so the first missing id, in field
         * order, aborts construction.
         */
        ConfirmBinding(@NonNull final LinearLayout root, @NonNull final View view) {
            this.root = root;
            this.amountBlock = (LinearLayout) find(R.id.feeAmountBlock, view);
            this.ivAssetIcon = (ImageView) find(R.id.feeAssetIcon, view);
            this.tvTitle = (TextView) find(R.id.feeConfirmTitle, view);
            this.tvFiatAmount = (TextView) find(R.id.feeFiatAmount, view);
            this.detailsBlock = (LinearLayout) find(R.id.feeDetailsBlock, view);
            this.tvAddress = (TextView) find(R.id.feeAddress, view);
            this.tvFeeTitle = (TextView) find(R.id.feeTitle, view);
            this.tvFee = (TextView) find(R.id.feeAmount, view);
            this.feeIcon = (ImageView) find(R.id.feeIcon, view);
            this.feeLoader = (LoadingIndicatorView) find(R.id.feeLoader, view);
            this.tvSubtitle = (TextView) find(R.id.feeSubtitle, view);
            this.tvMemoTitle = (TextView) find(R.id.feeMemoTitle, view);
            this.tvMemo = (TextView) find(R.id.feeMemo, view);
            this.btnConfirm = (Button) find(R.id.feeBtnConfirm, view);
        }

        @Override
        @NonNull
        public final View getRoot() {
            return root;
        }

        @NonNull
        public static ConfirmBinding bind(@NonNull final View view) {
            // The LinearLayout cast runs before the constructor, so a panel of another type fails
            // before any of its fourteen children is searched.
            return new ConfirmBinding((LinearLayout) view, view);
        }
    }

    /**
     * The confirm panel under the names the details renderer gives it: feeIcon is the asset's
     * icon, feeRow the fee's mark.
     */
    public static final class FeeSectionBinding implements ViewBinding {
        @NonNull
        public final LinearLayout feeRoot;
        @NonNull
        public final ImageView feeIcon;
        @NonNull
        public final TextView titleView;
        @NonNull
        public final TextView fiatAmountView;
        @NonNull
        public final TextView receiverView;
        @NonNull
        public final TextView feeTitleView;
        @NonNull
        public final TextView feeAmountView;
        @NonNull
        public final ImageView feeRow;
        @NonNull
        public final LoadingIndicatorView feeLoader;
        @NonNull
        public final TextView subtitleView;
        @NonNull
        public final TextView memoTitleView;
        @NonNull
        public final TextView memoView;
        @NonNull
        public final Button actionButton;

        /**
         * Copies references only, so it never searches the tree and cannot throw; the views it
         * exposes are exactly those the given ConfirmBinding found.
         */
        FeeSectionBinding(@NonNull final ConfirmBinding panel) {
            this.feeRoot = panel.root;
            // FeeSectionBinding.feeIcon and ConfirmBinding.feeIcon are therefore two different
            // ImageViews; code moved from one binding to the other must use feeRow for the fee's
            // mark.
            this.feeIcon = panel.ivAssetIcon;
            this.titleView = panel.tvTitle;
            this.fiatAmountView = panel.tvFiatAmount;
            this.receiverView = panel.tvAddress;
            this.feeTitleView = panel.tvFeeTitle;
            this.feeAmountView = panel.tvFee;
            this.feeRow = panel.feeIcon;
            this.feeLoader = panel.feeLoader;
            this.subtitleView = panel.tvSubtitle;
            this.memoTitleView = panel.tvMemoTitle;
            this.memoView = panel.tvMemo;
            this.actionButton = panel.btnConfirm;
        }

        @Override
        @NonNull
        public final View getRoot() {
            return feeRoot;
        }

        @NonNull
        public static FeeSectionBinding bind(@NonNull final View view) {
            // Builds a fresh ConfirmBinding, so the panel is searched again. The result shares
            // views, but not the ConfirmBinding object, with any other binding of the same panel.
            return new FeeSectionBinding(ConfirmBinding.bind(view));
        }
    }

    /** The fail panel: its alert, title and description, the close and retry buttons. */
    public static final class FailBinding implements ViewBinding {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final LinearLayout headerRoot;
        @NonNull
        public final ImageView btnClose;
        @NonNull
        public final TextView tvReplaceTxAlert;
        @NonNull
        public final TextView tvTitle;
        @NonNull
        public final TextView tvReplaceTxTitle;
        @NonNull
        public final TextView tvDescription;
        @NonNull
        public final TextView tvReplaceTxDescription;
        @NonNull
        public final Button btnAction;

        /**
         * Six arguments fill nine fields: headerRoot repeats root, and each tvReplaceTx name
         * repeats its plain partner.
         */
        FailBinding(@NonNull final LinearLayout root, @NonNull final ImageView btnClose, @NonNull final TextView alert,
                @NonNull final TextView title, @NonNull final TextView description, @NonNull final Button btnAction) {
            this.root = root;
            this.headerRoot = root;
            this.btnClose = btnClose;
            this.tvReplaceTxAlert = alert;
            this.tvTitle = title;
            this.tvReplaceTxTitle = title;
            this.tvDescription = description;
            this.tvReplaceTxDescription = description;
            this.btnAction = btnAction;
        }

        @Override
        @NonNull
        public final View getRoot() {
            return root;
        }

        @NonNull
        public static FailBinding bind(@NonNull final View view) {
            // Casts the panel first, then looks up close, alert, title, description and action
            // inside it, in that order.
            return new FailBinding(
                    (LinearLayout) view,
                    (ImageView) find(R.id.feeFailClose, view),
                    (TextView) find(R.id.feeFailAlert, view),
                    (TextView) find(R.id.feeFailTitle, view),
                    (TextView) find(R.id.feeFailDescription, view),
                    (Button) find(R.id.feeFailAction, view));
        }
    }

    /** The success panel: the transfer (sender, receiver, icon), its hash and two buttons. */
    public static final class SuccessBinding implements ViewBinding {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final LinearLayout hashRoot;
        @NonNull
        public final TransferInfoBinding transferInfo;
        @NonNull
        public final TransferInfoBinding participants;
        @NonNull
        public final HashInfoBinding hashInfo;
        @NonNull
        public final HashInfoBinding hashDetails;
        @NonNull
        public final Button btnPrimary;
        @NonNull
        public final Button btnSecondary;

        /**
         * Five arguments fill eight fields; hashRoot, participants and hashDetails repeat root,
         * transferInfo and hashInfo.
         */
        SuccessBinding(@NonNull final LinearLayout root, @NonNull final TransferInfoBinding transferInfo,
                @NonNull final HashInfoBinding hashInfo, @NonNull final Button btnPrimary, @NonNull final Button btnSecondary) {
            this.root = root;
            this.hashRoot = root;
            this.transferInfo = transferInfo;
            this.participants = transferInfo;
            this.hashInfo = hashInfo;
            this.hashDetails = hashInfo;
            this.btnPrimary = btnPrimary;
            this.btnSecondary = btnSecondary;
        }

        @Override
        @NonNull
        public final View getRoot() {
            return root;
        }

        @NonNull
        public static SuccessBinding bind(@NonNull final View view) {
            // The transfer block and the hash block are each bound through their own bind. A
            // missing child of either is reported before the panel's two buttons are checked.
            return new SuccessBinding(
                    (LinearLayout) view,
                    TransferInfoBinding.bind(find(R.id.feeTransferInfo, view)),
                    HashInfoBinding.bind(find(R.id.feeHashInfo, view)),
                    (Button) find(R.id.feeBtnPrimary, view),
                    (Button) find(R.id.feeBtnSecondary, view));
        }
    }

    /** Who sent and who received a transfer, with the asset's icon. */
    public static final class TransferInfoBinding implements ViewBinding {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final ImageView ivIcon;
        @NonNull
        public final ImageView participantIcon;
        @NonNull
        public final TextView tvSender;
        @NonNull
        public final TextView senderView;
        @NonNull
        public final TextView tvReceiver;
        @NonNull
        public final TextView receiverView;

        /**
         * Three views fill six fields; the icon, sender and receiver are each stored under two
         * names.
         */
        TransferInfoBinding(@NonNull final LinearLayout root, @NonNull final ImageView icon,
                @NonNull final TextView sender, @NonNull final TextView receiver) {
            this.root = root;
            this.ivIcon = icon;
            this.participantIcon = icon;
            this.tvSender = sender;
            this.senderView = sender;
            this.tvReceiver = receiver;
            this.receiverView = receiver;
        }

        @Override
        @NonNull
        public final View getRoot() {
            return root;
        }

        @NonNull
        public static TransferInfoBinding bind(@NonNull final View view) {
            // Casts the block, then looks up the icon, sender and receiver in that order.
            return new TransferInfoBinding(
                    (LinearLayout) view,
                    (ImageView) find(R.id.feeTransferIcon, view),
                    (TextView) find(R.id.feeSender, view),
                    (TextView) find(R.id.feeReceiver, view));
        }
    }

    /** A transaction hash and its label. */
    public static final class HashInfoBinding implements ViewBinding {
        @NonNull
        public final LinearLayout root;
        @NonNull
        public final TextView tvLabel;
        @NonNull
        public final TextView label;
        @NonNull
        public final TextView tvHash;
        @NonNull
        public final TextView hashView;

        /**
         * The label and the hash are each stored under two names.
         */
        HashInfoBinding(@NonNull final LinearLayout root, @NonNull final TextView label, @NonNull final TextView hash) {
            this.root = root;
            this.tvLabel = label;
            this.label = label;
            this.tvHash = hash;
            this.hashView = hash;
        }

        @Override
        @NonNull
        public final View getRoot() {
            return root;
        }

        @NonNull
        public static HashInfoBinding bind(@NonNull final View view) {
            // The label is looked up before the hash, so a block missing both reports
            // feeHashLabel.
            return new HashInfoBinding(
                    (LinearLayout) view,
                    (TextView) find(R.id.feeHashLabel, view),
                    (TextView) find(R.id.feeHash, view));
        }
    }
}
