package app.send2

import app.alerts.Fee
import banner.AssetConfig
import core.send.SendMode
import app.wallet.fee.FeeCalculator
import app.wallet.fee.FeeInfo
import app.wallet.transaction.TransactionData
import com.jakewharton.rxrelay3.BehaviorRelay
import common.EventWrapper
import result.OperationResult
import io.reactivex.rxjava3.core.Observable
import wallet.Wallet
import java.math.BigDecimal

/**
 * The state of one send flow: the wallet sent from, the recipient address, the amount, the memo,
 * the fee options offered and the fee chosen, and the send settings. Screens of the flow write
 * into the relays and observe the sources; the send checks (send.validation.SendFlowBuilder) read
 * them once.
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

    /** The memo (an XRP destination tag...), empty while none is entered. */
    @JvmField
    val memo: BehaviorRelay<EventWrapper<String>> = BehaviorRelay.createDefault(EventWrapper(null))

    /** The fee options offered for the current wallet and amount. */
    @JvmField
    val feeOptionsRelay: BehaviorRelay<List<Fee>> = BehaviorRelay.createDefault(emptyList())

    /** The fee level the user chose, as the amount it costs. */
    @JvmField
    val selectedFee: BehaviorRelay<FeeCalculator<FeeInfo>> = BehaviorRelay.create()

    /** The chain's fee data for the chosen fee, empty while none is known. */
    @JvmField
    val fee: BehaviorRelay<EventWrapper<Fee>> = BehaviorRelay.createDefault(EventWrapper(null))

    /** The transaction being replaced (a speed-up or a cancel), empty for a new send. */
    @JvmField
    val replaceRawTxData: BehaviorRelay<EventWrapper<OperationResult<TransactionData>>> =
        BehaviorRelay.createDefault(EventWrapper(null))

    /** The chosen fee's amount in the fee coin. */
    @JvmField
    val feeAmount: BehaviorRelay<BigDecimal> = BehaviorRelay.createDefault(BigDecimal.ZERO)

    @JvmField
    val sendSettings: BehaviorRelay<SendSettings> = BehaviorRelay.createDefault(SendSettings(feeIncluded = false))

    /** The fee configuration of the current wallet: the options it offers before any is chosen. */
    @JvmField
    val configRelay: BehaviorRelay<List<Fee>> = BehaviorRelay.createDefault(emptyList())

    /** The chain's fee data for the chosen fee, as [fee] under the name the amount screen uses. */
    val feeOption: BehaviorRelay<EventWrapper<Fee>>
        get() = fee

    /** How the amount screen treats the current asset (its default fee option). */
    @JvmField
    val assetConfig: BehaviorRelay<AssetConfig> = BehaviorRelay.createDefault(AssetConfig())

    /** The amount a send-all works out: the balance less the fee (zero while none is worked out). */
    @JvmField
    val calculateAmount: BehaviorRelay<BigDecimal> = BehaviorRelay.createDefault(BigDecimal.ZERO)

    /** Whether the typed amount is sent or the whole balance less the fee. */
    @JvmField
    val mode: BehaviorRelay<SendMode> = BehaviorRelay.createDefault(SendMode.REGULAR)

    /** The wallet sent from, as [selectedWallet] under the name the validation uses. */
    val selectedWallet: BehaviorRelay<Wallet>
        get() = wallet

    /** The wallet sent from; there must be one. */
    fun currentWallet(): Wallet = requireNotNull(wallet.value)

    /** The wallet sent from, again whenever another one is chosen. */
    fun walletChanges(): Observable<Wallet> = wallet.distinctUntilChanged()

    /** The wallet sent from, whose balance the fee screen checks the fee against. */
    fun balanceSource(): Observable<Wallet> = wallet.hide()

    /** The amount the fee is estimated for. */
    fun feeSource(): Observable<BigDecimal> = amount.hide()

    /** The fee the fee screen starts on: the chosen one, else the first offered (empty while there is none). */
    fun estimateSource(): Observable<EventWrapper<Fee>> =
        Observable.combineLatest(fee, feeOptionsRelay) { chosen, options -> EventWrapper(chosen.value ?: options.firstOrNull()) }

    /** Whether the fee is taken from the amount, which the fee screen's balance check reads. */
    fun feeRateSource(): Observable<SendSettings> = sendSettings.hide()

    /** The chosen fee's data, empty while none is chosen. */
    fun observeFee(): Observable<EventWrapper<Fee>> = fee.hide()

    fun observeReplaceRawTxData(): Observable<EventWrapper<OperationResult<TransactionData>>> = replaceRawTxData.hide()

    /** Chooses [fee] and records its amount. */
    fun selectFee(fee: Fee) {
        this.fee.accept(EventWrapper(fee))
        val chosen = FeeInfo(fee.feeUnit(), fee.amount())
        selectedFee.accept(object : FeeCalculator<FeeInfo> {
            override fun get(): FeeInfo = chosen
        })
        feeAmount.accept(fee.amount())
    }

    // ---- the names the fee screens of a replacement (app.feed.ReplaceTxPm) use

    /** The chosen fee's amount in the fee coin: [feeAmount] under the name those screens use. */
    val feeSubject: BehaviorRelay<BigDecimal>
        get() = feeAmount

    /** Chooses [fee], as [selectFee]. */
    fun updateFee(fee: Fee) = selectFee(fee)
}
