/*
 * Drives the send-amount screen. initViewModel reads the SendArgs stored under "ARGS" and has
 * App.sendFeature create this screen's component. bindPresenter then feeds clicks and typed text
 * into the AmountSendPresenter and pushes its states and events back into the views, while open
 * turns the presenter's destinations into navigation messages and fragment-result listeners.
 * Scanned amount and tag arguments are applied once and then removed. The keyboard layout listener
 * lives from onResume to onPause, the pulse animation stops with the view, and the send component
 * is released in onDestroy.
 */
package app.send2

import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.IncludeAmountBinding
import io.noone.androidwallet.databinding.IncludeFeeBinding
import io.noone.androidwallet.databinding.ScreenSendAmountBinding
import io.noone.androidwallet.ui.send.AmountView
import io.noone.androidwallet.ui.send.view.EditAddressView
import io.noone.androidwallet.ui.send.view.SelectedCurrencyView
import io.noone.androidwallet.ui.wallet.TooltipView
import app.events2.EventCallback
import app.scan.ScannerFragment
import app.ui.views.ChildViews
import app.ui.effects.ViewUtils
import assets.Asset
import app.base.BaseFragment2
import app.alerts.Fee
import app.fee.FeeEntryScreen
import app.outcome.FeeEntryPoint
import destinations.Destination
import extensions.clicks as toObservable
import contacts.ContactsFragment
import messages.MainMessage
import model.SendDialog
import navigation.NavigationMessageDispatcher
import presentation.BindingHelper
import pm.EventFlowFactory
import presentation.Presenter
import presentation.StateBindings as StateObservers
import selection.SelectorType
import textbinding.TextBinder as TextFieldBinder
import ui.send.confirm.SendConfirmFragment
import ui.state.ErrorState
import uibindings.IncludeBinding
import wallet.Wallet

class SendFragment : BaseFragment2(R.layout.screen_send_amount), SendView, EventCallback {

    /**
     * presenter() returns this field, so it has to be assigned before presenter() is first called;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var sendPm: AmountSendPresenter

    /**
     * Registered on the root's view tree in onResume, then removed and cleared in onPause or,
     * failing that, in onDestroy, so each resume's listener is removed before the next one is
     * added.
     */
    var layoutListener: KeyboardVisibilityListener? = null
    /**
     * Runs from 0.1 to 1.0 and back, 500 ms each way, until it is cancelled: when the busy state
     * ends (the icon is then opaque again) and in onDestroyView.
     */
    val pulseAnimator: ValueAnimator = ValueAnimator.ofFloat(0.1f, 1.0f).apply {
        // Reads viewBinding with a safe call, so frames that arrive while no binding exists change
        // nothing.
        addUpdateListener { viewBinding?.let { (it as ScreenSendAmountBinding).ivIcon.alpha = animatedValue as Float } }
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
        duration = 500L
    }

    /**
     * Every read returns the same SendBindingFactory object, which builds the screen binding from
     * an inflated root view.
     */
    override val pages: (View) -> ScreenSendAmountBinding
        get() = SendBindingFactory

    /**
     * Looks up each required child in a fixed order and builds the binding only when all are
     * found. id always holds the view being looked up, so the first missing view is the one
     * reported. For example, if every view through tvBalance is found but tvFee is not, the nested
     * ifs fall through with id set to R.id.tvFee.
     */
    object SendBindingFactory : (View) -> ScreenSendAmountBinding {
        override fun invoke(view: View): ScreenSendAmountBinding {
            // id of the view looked up last, reported when it is missing
            var id = R.id.btnSend
            val btnSend = ChildViews.findChild(R.id.btnSend, view) as MaterialButton?
            if (btnSend != null) {
                id = R.id.editAddress
                val editAddress = ChildViews.findChild(R.id.editAddress, view) as EditAddressView?
                if (editAddress != null) {
                    id = R.id.layoutInputAddress
                    val layoutInputAddress = ChildViews.findChild(R.id.layoutInputAddress, view) as LinearLayout?
                    if (layoutInputAddress != null) {
                        id = R.id.layoutSend
                        val container = ChildViews.findChild(R.id.layoutSend, view) as ConstraintLayout?
                        if (container != null) {
                            id = R.id.includeFee
                            // Each of the two include roots (this one and includeAmount) is
                            // wrapped in its own generated binding as soon as it is found, before
                            // the later lookups run.
                            val includeFee = ChildViews.findChild(R.id.includeFee, view)
                            if (includeFee != null) {
                                val bindingIncludeFee = IncludeFeeBinding.bind(includeFee)
                                id = R.id.layoutSecurity
                                // layoutSecurity is required but not kept in the binding.
                                // noInternet below is also checked and dropped, which is why
                                // bindPresenter finds it again by id.
                                if ((ChildViews.findChild(R.id.layoutSecurity, view) as ConstraintLayout?) != null) {
                                    id = R.id.sendCurrencyView
                                    val sendCurrencyView = ChildViews.findChild(R.id.sendCurrencyView, view) as SelectedCurrencyView?
                                    if (sendCurrencyView != null) {
                                        id = R.id.progress
                                        val progressBar = ChildViews.findChild(R.id.progress, view) as FrameLayout?
                                        if (progressBar != null) {
                                            id = R.id.ivIcon
                                            val icon = ChildViews.findChild(R.id.ivIcon, view) as ImageView?
                                            if (icon != null) {
                                                id = R.id.progressBarS
                                                val progressBarS = ChildViews.findChild(R.id.progressBarS, view) as ProgressBar?
                                                if (progressBarS != null) {
                                                    id = R.id.tooltip
                                                    val tooltip = ChildViews.findChild(R.id.tooltip, view) as TooltipView?
                                                    if (tooltip != null) {
                                                        id = R.id.tvTitle
                                                        val tvTitle = ChildViews.findChild(R.id.tvTitle, view) as TextView?
                                                        if (tvTitle != null) {
                                                            id = R.id.tvBottomError
                                                            val tvBottomError = ChildViews.findChild(R.id.tvBottomError, view) as TextView?
                                                            if (tvBottomError != null) {
                                                                id = R.id.tvBalance
                                                                val tvBalance = ChildViews.findChild(R.id.tvBalance, view) as TextView?
                                                                if (tvBalance != null) {
                                                                    id = R.id.tvFee
                                                                    val tvFee = ChildViews.findChild(R.id.tvFee, view) as TextView?
                                                                    if (tvFee != null) {
                                                                        id = R.id.tvTotal
                                                                        val tvTotal = ChildViews.findChild(R.id.tvTotal, view) as TextView?
                                                                        if (tvTotal != null) {
                                                                            id = R.id.tvComment
                                                                            val tvComment = ChildViews.findChild(R.id.tvComment, view) as TextView?
                                                                            if (tvComment != null) {
                                                                                id = R.id.tvAddress
                                                                                val tvAddress = ChildViews.findChild(R.id.tvAddress, view) as TextView?
                                                                                if (tvAddress != null) {
                                                                                    id = R.id.tvRate
                                                                                    val tvRate = ChildViews.findChild(R.id.tvRate, view) as TextView?
                                                                                    if (tvRate != null) {
                                                                                        id = R.id.noInternet
                                                                                        if ((ChildViews.findChild(R.id.noInternet, view) as TextView?) != null) {
                                                                                            id = R.id.amountSendView
                                                                                            val amountSendView = ChildViews.findChild(R.id.amountSendView, view) as AmountView?
                                                                                            if (amountSendView != null) {
                                                                                                id = R.id.includeAmount
                                                                                                val includeAmount = ChildViews.findChild(R.id.includeAmount, view)
                                                                                                if (includeAmount != null) {
                                                                                                    val bindingIncludeAmount = IncludeAmountBinding.bind(includeAmount)
                                                                                                    id = R.id.includesList
                                                                                                    val includesList = ChildViews.findChild(R.id.includesList, view)
                                                                                                    if (includesList != null) {
                                                                                                        // The root view itself is cast to ConstraintLayout,
                                                                                                        // so a root of any other type throws
                                                                                                        // ClassCastException even when every child was
                                                                                                        // found.
                                                                                                        return ScreenSendAmountBinding(view as ConstraintLayout, btnSend, editAddress, layoutInputAddress, container, bindingIncludeFee, sendCurrencyView, progressBar, icon, progressBarS, tooltip, tvTitle, tvBottomError, tvBalance, tvFee, tvTotal, tvComment, tvAddress, tvRate, amountSendView, bindingIncludeAmount, IncludeBinding.bind(includesList))
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup came back null; getResourceName turns the id into its
            // resource name for the message.
            val missingId = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }

    override fun initViewModel() {
        // API 33 added the class-typed getParcelable, and older releases use the untyped one.
        // Either way sendArgs is null when the bundle has no "ARGS" entry, and requireArguments
        // throws IllegalStateException when the fragment has no arguments at all.
        val sendArgs: SendArgs? = if (Build.VERSION.SDK_INT >= 33) {
            requireArguments().getParcelable("ARGS", SendArgs::class.java)
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getParcelable("ARGS")
        }
        // When create returns null, the safe call skips dispatch.
        App.sendFeature.create(this, GatewayPortFactory(0, this, sendArgs))?.dispatch(this)
    }

    override fun presenter(): Presenter = sendPm

    /**
     * Each setter below casts the current presenter to AmountSendPresenter, so it throws
     * ClassCastException if another presenter is current. Each writes one value into one presenter
     * state through BindingHelper.
     */
    fun setAsset(asset: Asset) {
        val pm = getCurrentPresenter() as AmountSendPresenter
        BindingHelper.set(pm.recipientState, asset)
    }

    fun setWallet(wallet: Wallet) {
        val pm = getCurrentPresenter() as AmountSendPresenter
        BindingHelper.set(pm.walletChoice, wallet)
    }

    fun setFee(fee: Fee) {
        val pm = getCurrentPresenter() as AmountSendPresenter
        BindingHelper.set(pm.balanceLabel, fee)
    }

    fun emitReset() {
        val pm = getCurrentPresenter() as AmountSendPresenter
        BindingHelper.emit(Unit, pm.resetSignal)
    }

    /**
     * Scanner and contact results also arrive here (see open), so a scanned text or a chosen
     * address is handled like any other message and written to pm.nextEnabled.
     */
    override fun onMessage(event: String) {
        val pm = getCurrentPresenter() as AmountSendPresenter
        BindingHelper.set(pm.nextEnabled, event)
    }

    override fun clearPending() {
        val pm = getCurrentPresenter() as AmountSendPresenter
        BindingHelper.set(pm.clearFlag, true)
    }

    /**
     * Needs the view to exist, because binding!! throws NullPointerException otherwise; every view
     * used below comes from this one binding.
     */
    override fun bindPresenter(presenter: Presenter) {
        val pm = presenter as AmountSendPresenter
        val binding = binding!! as ScreenSendAmountBinding
        BindingHelper.bind(binding.includesList.button.toObservable(), pm.fiatAmount)
        // Each click on the send button reaches selectedWallet as false, via ReturnFalse.
        BindingHelper.bind(binding.btnSend.toObservable().map { ReturnFalse.apply(it) }, pm.selectedWallet)
        BindingHelper.bind(binding.sendCurrencyView.toObservable(), pm.loadingState)
        BindingHelper.bind(binding.tvRate.toObservable(), pm.balanceValue)
        // Clicks on the balance text, the icon and the address text all feed the same tokenState.
        val tokenState = pm.tokenState
        BindingHelper.bind(binding.tvBalance.toObservable(), tokenState)
        BindingHelper.bind(binding.ivIcon.toObservable(), tokenState)
        BindingHelper.bind(binding.tvAddress.toObservable(), tokenState)
        BindingHelper.bind(binding.editAddress.ivScan.toObservable(), pm.addressValid)
        BindingHelper.bind(binding.includeAmount.root.toObservable(), pm.contactSelection)
        BindingHelper.bind(binding.includeFee.action.toObservable(), pm.confirmEnabled)
        // While busy, the progress overlay shows and the icon pulses. When busy ends, the animator
        // is cancelled and the alpha is set back to 1, because cancel leaves the icon at whatever
        // alpha the last frame set, for example 0.4.
        StateObservers.observe(pm.isBusy) { busy ->
            binding.progress.visibility = if (busy) View.VISIBLE else View.GONE
            if (busy) pulseAnimator.start() else { pulseAnimator.cancel(); binding.ivIcon.alpha = 1f }
        }
        // Binds the memo, fiat and coin inputs; amountField and noteField are bound here, before
        // the one-shot argument values below are fed into their textChanges.
        TextFieldBinder.bind(pm.noteField, binding.includeFee.input)
        TextFieldBinder.bind(pm.totalField, binding.amountSendView.etFiat)
        TextFieldBinder.bind(pm.amountField, binding.amountSendView.etCrypto)
        // A scanned amount is in coins: it goes into the coin field once, as typed there (the total field is the fiat one).
        arguments?.getString(ARG_AMOUNT)?.let { requireArguments().remove(ARG_AMOUNT); pm.amountField.textChanges.accept(it) }
        // A scanned destination tag or memo goes into the memo field once, as typed there.
        arguments?.getString(ARG_TAG)?.let { requireArguments().remove(ARG_TAG); pm.noteField.textChanges.accept(it) }
        TextFieldBinder.bind(pm.addressField, binding.editAddress.etAddress)
        // Each amountInput event replaces the balance text.
        EventFlowFactory.bindEvent(pm.amountInput) { binding.tvBalance.text = it }
        StateObservers.observe(pm.rateState) { binding.tvRate.text = it }
        EventFlowFactory.bindEvent(pm.feeEvent) { dialog ->
            // The fee row opens the fee screen on the wallet's fee options; the fee picked there becomes the send's.
            if (dialog is SendDialog.FeeChoice && dialog.fees.isNotEmpty()) {
                val feeScreen = FeeEntryScreen.newInstance(FeeEntryPoint.SEND)
                // The fee screen works on this send flow's component; it releases it when it goes (FeeScreenFragment.onDestroy).
                App.componentStore.create(feeScreen) { App.sendFeature.peek<GatewayPortFactory.SendPort>(this) }
                NavigationMessageDispatcher(this).dispatch(MainMessage.OpenFee(feeScreen))
            } else if (dialog is SendDialog.Info) {
                // An Info dialog is shown as a plain alert with the dialog's title and message and
                // no buttons.
                AlertDialog.Builder(requireContext()).setTitle(dialog.title).setMessage(dialog.message).show()
            }
        }
        // Each destination the presenter sends on saveSignal is handled by open.
        EventFlowFactory.bindEvent(pm.saveSignal) { destination -> open(pm, destination) }
        // The wallet row shows the send's wallet: its name, balance and icon.
        pm.untilUnbind(pm.state.wallet.observeOn(AndroidSchedulers.mainThread()).subscribe { wallet ->
            binding.sendCurrencyView.setWallet(sendstate.WalletItem(wallet.displayName(), "${format.AmountFormatter.formatCrypto(wallet.balance, 0, 8)} ${wallet.ticker()}",
                sendstate.WalletItem.Icon(wallet.lightIconUrl, wallet.darkIconUrl, null)))
        })
        // Only fees that are set reach the fee text, formatted through R.string.send_fee_value; an
        // unset fee leaves the last text in place.
        pm.untilUnbind(pm.state.observeFee().filter { it.isSet }.map { it.get() }.observeOn(AndroidSchedulers.mainThread()).subscribe { binding.tvFee.text = getString(R.string.send_fee_value, it.formatted()) })
        // The binding does not hold noInternet, so it is looked up on the root each time
        // networkError changes.
        StateObservers.observe(pm.networkError) { binding.root.findViewById<View>(R.id.noInternet).visibility = if (it) View.VISIBLE else View.GONE }
        // The first field error is shown under the form.
        val errors = listOf(pm.addressError, pm.amountError, pm.feeError, pm.noteError)
        // A change to any of the four errors recomputes the text from all four, so the list order
        // sets priority. With amount and note errors both visible the amount message shows, and
        // with none visible the text is set to an empty string.
        errors.forEach { error -> StateObservers.observe(error) { showBottomError(errors.mapNotNull { (it.value as? ErrorState.Visible)?.message }.firstOrNull().orEmpty()) } }
    }

    /**
     * Overwrites the bottom error text; it needs a live binding, because binding!! throws
     * otherwise.
     */
    fun showBottomError(message: String) {
        (binding!! as ScreenSendAmountBinding).tvBottomError.text = message
    }

    /** Opens where the presenter sends the user: the scanner, the contacts, the wallet selector or the confirmation. */
    private fun open(pm: AmountSendPresenter, destination: Destination) {
        val navigation = NavigationMessageDispatcher(this)
        when (destination) {
            Destination.Scan -> {
                // The key carries the wallet id, so for walletId "w1" it is "send-scan:w1", and a
                // null walletId gives "send-scan:null".
                val key = SCAN_KEY + pm.args.walletId
                // Registered on the activity's fragment manager with this fragment as lifecycle
                // owner, so the scanner's result under the same key comes back here.
                requireActivity().supportFragmentManager.setFragmentResultListener(key, this) { _, result ->
                    result.getString(ScannerFragment.KEY_TEXT)?.let { onMessage(it) }
                    // A payment code's amount is in coins: it goes into the coin field, as typed there.
                    result.getString(ScannerFragment.KEY_AMOUNT)?.let { pm.amountField.textChanges.accept(it) }
                    // A scanned tag is typed into the memo field.
                    result.getString(ScannerFragment.KEY_TAG)?.let { pm.noteField.textChanges.accept(it) }
                }
                navigation.dispatch(MainMessage.OpenQrScanner(key, null))
            }
            is Destination.Contacts -> {
                // Contacts use one fixed key, unlike the scanner's key, which depends on the
                // wallet.
                requireActivity().supportFragmentManager.setFragmentResultListener(CONTACTS_KEY, this) { _, result ->
                    result.getString(ContactsFragment.KEY_ADDRESS)?.let { onMessage(it) }
                }
                navigation.dispatch(MainMessage.OpenContacts(CONTACTS_KEY))
            }
            is Destination.SelectWallet -> navigation.dispatch(MainMessage.OpenWalletsSelector(SelectorType(SelectorType.Items.WALLETS, MainMessage.Target.WALLET)))
            is Destination.Confirm -> {
                // If no fee has been chosen yet, the confirmation is not opened and nothing
                // happens.
                val fee = pm.state.fee.value?.value ?: return
                // The memo is passed as a number when it parses: "123" becomes 123, while "abc" or
                // an empty memo becomes null.
                val confirm = SendConfirmFragment.newInstance(destination.walletId, destination.amount, destination.address, fee.amount(), destination.memo?.toLongOrNull())
                // The confirmation reads the fee chosen in this send flow.
                App.sendFeature.create(confirm) { App.sendFeature.peek<GatewayPortFactory.SendPort>(this) }
                navigation.dispatch(MainMessage.OpenSendConfirm(confirm))
            }
            // Back and Close both pop the parent fragment manager's back stack, and Help does
            // nothing.
            Destination.Back, Destination.Close -> parentFragmentManager.popBackStack()
            Destination.Help -> Unit
        }
    }

    /**
     * Removes the layout listener if onPause has not already done so, releases this screen's send
     * component and hides the keyboard from the focused view. binding!! is evaluated here only
     * while a listener is still set.
     */
    override fun onDestroy() {
        layoutListener?.let { listener ->
            (binding!! as ScreenSendAmountBinding).root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            layoutListener = null
        }
        App.sendFeature.release(this)
        requireActivity().currentFocus?.let { ViewUtils.hideKeyboard(it) }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stops the infinite animator before the view goes.
        pulseAnimator.cancel()
        super.onDestroyView()
    }

    override fun onPause() {
        // Paired with onResume: the listener added there is removed here and the field cleared, so
        // onDestroy does not remove it a second time.
        layoutListener?.let { listener ->
            (binding!! as ScreenSendAmountBinding).root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
            layoutListener = null
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A fresh listener is made on each resume and kept, so that onPause removes exactly that
        // one.
        val listener = KeyboardVisibilityListener(this)
        (binding!! as ScreenSendAmountBinding).root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        layoutListener = listener
    }

    companion object {
        /**
         * Argument keys. "ARGS" is written inline in both newInstance and initViewModel, and the
         * two must use the same string.
         */
        private const val ARG_AMOUNT = "AMOUNT"
        private const val ARG_TAG = "TAG"
        /**
         * Prefix of the scanner result key, which open completes with the wallet id.
         */
        private const val SCAN_KEY = "send-scan:"
        private const val CONTACTS_KEY = "send-contacts"

        /** The send screen for a send from [args]'s wallet, with the scanned [amount] and destination [tag] when there are. */
        @JvmStatic
        fun newInstance(args: SendArgs, amount: String?, tag: String? = null): SendFragment = SendFragment().apply {
            // A null amount or tag is stored as null and reads back as null, so bindPresenter
            // skips it.
            arguments = Bundle().apply {
                putParcelable("ARGS", args)
                putString(ARG_AMOUNT, amount)
                putString(ARG_TAG, tag)
            }
        }
    }
}
