package deleteaccount

import app.events2.ScreenEvent
import app.pm.widget.inputControl
import app.wallet7.RippleAddressValidator
import app.wallet7.RippleWallet
import base.BasePresenter
import com.jakewharton.rxrelay3.BehaviorRelay
import domain.SimpleErrorModel
import io.noone.androidwallet.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.ListItem
import messages.MainMessage
import resources.ResourcesRepository
import ripple.send.SendResult
import validation.ValidationResult
import validation.ValidationResult.Reason
import wallets.WalletsRepository
import java.math.BigDecimal

/**
 * The XRP account-delete screen: the wallet's account is deleted from the ledger and its
 * whole balance, less the fee, goes to the destination the user types or scans (with a
 * destination tag when given). Confirm checks the form against the ledger (the address, the tag,
 * the reserve and the account's age), asks the user to confirm, then signs and pushes the
 * AccountDelete.
 */
class DeleteAccountPresenter(
    val assetId: String,
    private val wallets: WalletsRepository,
    private val ledger: XrpAccountDelete,
    /** The market's price of the asset in the selected fiat currency. */
    private val price: Single<BigDecimal>,
    val errorMapper: DeleteAccountErrorMapper,
    private val resources: ResourcesRepository
) : BasePresenter() {

    val addressInput = inputControl()
    val memoInput = inputControl()

    /** The notes above the form. */
    val items: BehaviorRelay<List<ListItem>> = BehaviorRelay.createDefault(emptyList())

    /** Whether the info text shows. */
    val infoEvents = command<Boolean>()
    val messageEvents = command<SimpleErrorModel>()

    /** The wallet deleted and its account's address. */
    val dialogEvents = command<Pair<RippleWallet, String>>()

    /** The amount the destination gets: crypto, then fiat. */
    val prices = command<SendResult>()
    val loading = state(false)

    /** Asks the user to confirm the deletion. */
    val confirmFlow = command<Unit>()
    val finishFlow = command<Unit>()
    val stateFlow = state<ScreenEvent>()
    val primaryError = command<String>()
    val secondaryError = command<String>()
    val tertiaryError = command<String>()
    val extraError = command<String>()

    /** The text shown once the account is deleted. */
    val viewEvents = command<String>()

    private var infoShown = false

    val infoClicks = action<Unit> { clicks -> clicks.doOnNext { infoShown = !infoShown; infoEvents.accept(infoShown) } }
    val backClicks = action<Unit> { clicks -> clicks.doOnNext { navigationMessages.accept(MainMessage.Back) } }
    val scanClicks = action<Unit> { clicks -> clicks.doOnNext { navigationMessages.accept(MainMessage.OpenQrScanner(assetId, null)) } }
    val scanResults = action<String> { results -> results.doOnNext { addressInput.setText(it.trim()) } }

    /** Clears the destination tag. */
    val memoButtonClicks = action<Unit> { clicks -> clicks.doOnNext { memoInput.setText("") } }
    val linkClicks = action<Unit> { clicks -> clicks.doOnNext { navigationMessages.accept(MainMessage.OpenUrl(LINK)) } }
    val confirmClicks = action<Unit> { clicks -> clicks.filter { loading.value != true }.doOnNext { check(false) } }

    /** The user confirmed the deletion. */
    val deleteConfirmed = action<Unit> { clicks -> clicks.filter { loading.value != true }.doOnNext { check(true) } }

    private var account: XrpAccountDelete.Account? = null

    /** The wallet whose account is deleted, once loaded. */
    private var wallet: wallet.Wallet? = null

    override fun onCreate() {
        run(Single.zip(wallets.observeWalletsByAsset(assetId), ledger.account(), price, ::Triple)) { (wallet, account, price) ->
            this.account = account
            this.wallet = wallet
            dialogEvents.accept(Pair(wallet as RippleWallet, account.keys.address))
            val amount = sweep(account)
            prices.accept(SendResult.Ready(amount, amount.multiply(price)))
        }
        disposables.add(stateFlow.ofType(ScreenEvent.SendTransactionRequest::class.java).subscribe { send(it) })
    }

    /** Checks the form against the ledger as it stands now; [confirmed]: the user has confirmed the deletion. */
    private fun check(confirmed: Boolean) {
        messageEvents.accept(SimpleErrorModel(false))
        run(ledger.account()) { account ->
            this.account = account
            val address = addressInput.currentText.trim()
            val tag = memoInput.currentText.trim()
            val fee = BigDecimal.valueOf(XrpAccountDelete.FEE_DROPS).movePointLeft(XrpAccountDelete.DECIMALS)
            HandleValidation<Any>(this).accept(
                BuildTransferRequest(this, sweep(account), address, fee, tag).apply(validate(account, address, tag, confirmed))
            )
        }
    }

    private fun send(request: ScreenEvent.SendTransactionRequest) {
        val account = account ?: return
        run(ledger.send(account, request.address, request.gasLimit)) { hash ->
            val sent = resources.getString(R.string.xrp_delete_account_sent).format(hash)
            viewEvents.accept(sent)
            // The account is gone from the ledger: the wallet's sync finds it so, and the outcome stays in sight after Back.
            wallet?.let { wallets.syncWallets(listOf(it), null) }
            navigationMessages.accept(MainMessage.ShowToast(sent))
            navigationMessages.accept(MainMessage.Back)
        }
    }

    private fun <T : Any> run(work: Single<T>, onSuccess: (T) -> Unit) {
        loading.accept(true)
        disposables.add(
            work.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                loading.accept(false)
                onSuccess(it)
            }, {
                AppLogger.e(it)
                loading.accept(false)
                val text = resources.getString(R.string.xrp_delete_account_failed).format(it.message.orEmpty())
                messageEvents.accept(SimpleErrorModel(true, text))
            })
        )
    }

    companion object {
        const val LINK = "https://xrpl.org/docs/concepts/accounts/deleting-accounts"

        private val MAX_TAG = BigDecimal.valueOf(4294967295L)

        /** What the destination gets: the whole balance less the fee (never below zero). */
        fun sweep(account: XrpAccountDelete.Account): BigDecimal =
            BigDecimal(account.balance).subtract(BigDecimal.valueOf(XrpAccountDelete.FEE_DROPS)).max(BigDecimal.ZERO)
                .movePointLeft(XrpAccountDelete.DECIMALS)

        /** The checks of deleting [account] to [address] with the destination [tag]. */
        fun validate(account: XrpAccountDelete.Account, address: String, tag: String, confirmed: Boolean): ValidationResult {
            val reasons = mutableListOf<Reason>()
            if (!RippleAddressValidator.isValid(address)) reasons += Reason.INVALID_ADDRESS
            else if (address == account.keys.address) reasons += Reason.OWN_ADDRESS
            if (tag.isNotEmpty() && (!tag.all { it in '0'..'9' } || BigDecimal(tag) > MAX_TAG)) reasons += Reason.INVALID_TAG
            if (account.balance < java.math.BigInteger.valueOf(XrpAccountDelete.FEE_DROPS)) reasons += Reason.INSUFFICIENT_RESERVE
            if (account.sequence + XrpAccountDelete.MIN_LEDGER_GAP > account.ledgerIndex) reasons += Reason.ACCOUNT_TOO_NEW
            if (reasons.isEmpty() && !confirmed) reasons += Reason.NOT_CONFIRMED
            return if (reasons.isEmpty()) ValidationResult.Valid else ValidationResult.Invalid(reasons)
        }
    }
}
