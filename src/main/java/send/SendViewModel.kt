package send

import android.content.SharedPreferences
import app.send2.SendRepository
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import payment.PaymentUri
import resources.ResourcesRepository
import result.UiState
import wallet.Wallet
import wallets.WalletsRepository
import java.math.BigDecimal

/**
 * The send form of a wallet: the asset sent ([details]), the recipient ([addressForm], which offers
 * the address last sent to) and the amount ([amountForm], locked while the whole balance is sent:
 * [amountEditable]). [amountSource] gives the amount typed and [feeSource] the fee chosen, for the
 * fee estimate; [addressParser] reads a scanned or pasted payment link; [repository] loads the
 * wallet sent from; [stateRelay] holds the screen's state.
 */
class SendViewModel(
    walletId: String,
    wallets: WalletsRepository,
    val feeSource: SendRepository,
    val resources: ResourcesRepository,
    preferences: SharedPreferences
) {

    /** The screen's state. */
    val stateRelay: BehaviorRelay<UiState<*>> = BehaviorRelay.create()

    /** What is sent, as the form's header shows it. */
    val details: BehaviorRelay<Any> = BehaviorRelay.create()

    val addressForm = Form(Settings(Store(preferences, LAST_ADDRESS)))

    val amountForm = AmountForm()

    /** False while the whole balance is sent, so the amount can't be typed. */
    val amountEditable: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(true)

    /** The amount typed, as a number (zero while the field holds none). */
    val amountSource = AmountSource(amountForm)

    val addressParser = PaymentUri

    /** The wallet sent from. */
    val repository = WalletLoader(walletId, wallets, feeSource)

    /** A field of the form: the text typed ([text]) and the value taken from it or set ([value]). */
    class Form(val settings: Settings) {
        val text: BehaviorRelay<String> = BehaviorRelay.createDefault("")
        val value: BehaviorRelay<String> = BehaviorRelay.createDefault("")
    }

    /** The amount field: the text typed. */
    class AmountForm {
        val text: BehaviorRelay<String> = BehaviorRelay.createDefault("")
    }

    class Settings(val store: Store)

    /** The value the field had when it was last sent, kept in the app's preferences. */
    class Store(preferences: SharedPreferences, key: String) {
        val lastValue = LastValue(preferences, key)
    }

    class LastValue(private val preferences: SharedPreferences, private val key: String) {
        fun get(): String? = preferences.getString(key, null)
    }

    class AmountSource(private val form: AmountForm) {
        fun observe(): Observable<BigDecimal> =
            form.text.map { it.trim().toBigDecimalOrNull() ?: BigDecimal.ZERO }
    }

    /** Loads the wallet sent from into the send state. */
    class WalletLoader(
        private val walletId: String,
        private val wallets: WalletsRepository,
        private val state: SendRepository
    ) {
        fun load(): Disposable = wallets.observeWallets()
            .firstOrError()
            .map { list -> list.first { it.id == walletId } }
            .subscribe({ wallet: Wallet -> state.wallet.accept(wallet) }, { })
    }

    private companion object {
        const val LAST_ADDRESS = "send_last_address"
    }
}
