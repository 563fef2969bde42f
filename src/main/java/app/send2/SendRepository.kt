package app.send2

import app.alerts.Fee
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import wallet.Wallet
import java.math.BigDecimal

/**
 * The state of one send flow: the wallet sent from, the recipient address, the amount, the memo,
 * the fee options offered and the fee chosen, and the send settings. Screens of the flow write
 * into the relays and observe the sources.
 */
class SendRepository {
    /** Settings of the send: whether the fee is taken from the amount. */
    data class SendSettings(val feeIncluded: Boolean)

    @JvmField
    val wallet: BehaviorRelay<Wallet> = BehaviorRelay.create()

    @JvmField
    val address: BehaviorRelay<String> = BehaviorRelay.createDefault("")

    @JvmField
    val amount: BehaviorRelay<BigDecimal> = BehaviorRelay.createDefault(BigDecimal.ZERO)

    @JvmField
    val memo: BehaviorRelay<String> = BehaviorRelay.createDefault("")

    /** The fee options offered for the current wallet and amount. */
    @JvmField
    val feeOptionsRelay: BehaviorRelay<List<Fee>> = BehaviorRelay.createDefault(emptyList())

    /** The fee the user chose. */
    @JvmField
    val selectedFee: BehaviorRelay<Fee> = BehaviorRelay.create()

    /** The chosen fee's amount in the fee coin. */
    @JvmField
    val feeAmount: BehaviorRelay<BigDecimal> = BehaviorRelay.createDefault(BigDecimal.ZERO)

    @JvmField
    val sendSettings: BehaviorRelay<SendSettings> = BehaviorRelay.createDefault(SendSettings(feeIncluded = false))

    /** The fee configuration of the current wallet: the options it offers before any is chosen. */
    @JvmField
    val configRelay: BehaviorRelay<List<Fee>> = BehaviorRelay.createDefault(emptyList())

    /** The wallet sent from, as [selectedWallet] under the name the validation uses. */
    val selectedWallet: BehaviorRelay<Wallet>
        get() = wallet

    /** The wallet sent from, again whenever another one is chosen. */
    fun walletChanges(): Observable<Wallet> = wallet.distinctUntilChanged()

    /** The spendable balance of the wallet sent from. */
    fun balanceSource(): Observable<BigDecimal> = wallet.map { it.availableBalance() }

    /** The chosen fee, again on every change. */
    fun feeSource(): Observable<Fee> = selectedFee.hide()

    fun observeFee(): Observable<Fee> = selectedFee.hide()

    /** Chooses [fee] and records its amount. */
    fun selectFee(fee: Fee) {
        selectedFee.accept(fee)
        feeAmount.accept(fee.amount())
    }
}
