package app.send2

import app.alerts.Fee
import app.wallet.error.WalletException
import assets.Asset
import base.BasePresenter
import domain.TransferValidator
import format.AmountFormatter
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import resources.ResourcesRepository
import send.result.GetAllTxUseCase
import send.validation.SendFlowBuilder
import send.validation.ValidationErrorMapper
import ui.state.ErrorState
import wallet.Wallet
import wallets.WalletsRepository
import java.math.BigDecimal

/**
 * The send screen (job 8): the wallet sent from, the recipient address and the amount the user
 * types (or a scanned payment gives), the fee chosen, the send checks (address, balance and fee,
 * then the daily limit) and, once the user confirms the checked send, its broadcast through the
 * wallet's chain. The flow's state is kept in [send], which the checks read.
 */
class SendPm(
    private val args: SendArgs,
    amount: String?,
    private val send: SendRepository,
    private val checks: SendFlowBuilder,
    private val wallets: WalletsRepository,
    private val errors: ValidationErrorMapper,
    private val resources: ResourcesRepository,
    private val broadcaster: TransactionBroadcaster,
    private val feeLevels: SendFeeLevels
) : BasePresenter() {

    /** The wallet sent from. */
    val wallet = state<Wallet>()

    /** The address the form shows (the scanned one, or one given by another screen). */
    val address = state(args.address.orEmpty())

    /** The amount the form starts with (the scanned payment's). */
    val amount = state(amount.orEmpty())

    /** The fee chosen. */
    val fee = state<Fee>()

    /** The error shown under the form; empty while there is none. */
    val bottomError = state("")

    /** The checked send waiting for the user's confirmation, as the total it costs; empty while none waits. */
    val pendingTotal = state("")

    /** Whether a check or a broadcast is running. */
    val isBusy = state(false)

    /** The fee levels offered for the wallet, to choose one from. */
    val feeOptions = command<List<Fee>>()

    /** The hash of the transaction sent: the send is done. */
    val sent = command<String>()

    val addressInput = action<String> { texts -> texts.doOnNext { send.address.accept(it.trim()); reset() } }

    val amountInput = action<String> { texts ->
        texts.doOnNext { send.amount.accept(it.trim().toBigDecimalOrNull() ?: BigDecimal.ZERO); reset() }
    }

    val feeChoice = action<Fee> { fees -> fees.doOnNext { send.selectFee(it); fee.accept(it); reset() } }

    /** The fee row: loads the wallet's fee levels to choose from. */
    val feeClicks = action<Unit> { clicks ->
        clicks.filter { isBusy.value != true }.doOnNext { send.wallet.value?.let { run(feeLevels.levels(it)) { levels -> feeOptions.accept(levels) } } }
    }

    /** Another wallet to send from. */
    val walletChoice = action<Wallet> { choices -> choices.doOnNext { select(it) } }

    /** The asset to send: the send leaves from its wallet. */
    val assetChoice = action<Asset> { choices ->
        choices.switchMapSingle { asset -> wallets.observeWalletsByAsset(asset.id).subscribeOn(Schedulers.io()) }
            .doOnNext { select(it) }.doOnError { AppLogger.e(it) }
    }

    /** An address handed in by another screen (the address book, the scanner). */
    val addressChoice = action<String> { choices -> choices.doOnNext { address.accept(it) } }

    /** Drops the send waiting for confirmation and the error shown. */
    val resetAction = action<Unit> { resets -> resets.doOnNext { reset() } }

    /** The send button: checks the send, or sends the checked one the user confirms. */
    val sendClicks = action<Unit> { clicks ->
        clicks.filter { isBusy.value != true }.doOnNext { if (pendingTotal.value.isNullOrEmpty()) check() else broadcast() }
    }

    override fun onCreate() {
        send.address.accept(args.address.orEmpty().trim())
        amount.value?.let { send.amount.accept(it.toBigDecimalOrNull() ?: BigDecimal.ZERO) }
        val id = args.walletId ?: return
        disposables.add(
            wallets.observeWallets().map { list -> list.filter { it.id == id } }.filter { it.isNotEmpty() }
                .firstOrError().subscribeOn(Schedulers.io())
                .subscribe({ select(it.first()) }, { AppLogger.e(it) })
        )
    }

    private fun select(chosen: Wallet) {
        send.wallet.accept(chosen)
        wallet.accept(chosen)
        reset()
    }

    private fun reset() {
        pendingTotal.accept("")
        bottomError.accept("")
    }

    /** Runs the send checks; a send that passes them waits for the user's confirmation. */
    private fun check() {
        if (!send.selectedFee.hasValue()) {
            bottomError.accept(resources.getString(R.string.send_choose_fee))
            return
        }
        run(checks.buildSendFlow(false)) { result ->
            when (result) {
                GetAllTxUseCase.Valid -> pendingTotal.accept(total())
                is GetAllTxUseCase.Failure -> bottomError.accept(messageOf(result.exceptions))
            }
        }
    }

    /** Sends the checked send through the wallet's chain; its error is shown and the send can be checked again. */
    private fun broadcast() {
        val from = send.wallet.value ?: return
        val chosen = send.fee.value?.get() ?: return
        pendingTotal.accept("")
        run(broadcaster.broadcast(from, send.address.value.orEmpty(), send.amount.value ?: BigDecimal.ZERO, chosen)) {
            sent.accept(it)
        }
    }

    private fun <T : Any> run(work: Single<T>, onSuccess: (T) -> Unit) {
        isBusy.accept(true)
        disposables.add(
            work.subscribeOn(Schedulers.io()).subscribe({
                isBusy.accept(false)
                onSuccess(it)
            }, {
                AppLogger.e(it)
                isBusy.accept(false)
                bottomError.accept(resources.getString(R.string.send_failed).format(it.message.orEmpty()))
            })
        )
    }

    private fun total(): String {
        val symbol = send.wallet.value?.shortName.orEmpty()
        val sum = AmountFormatter.formatCrypto(send.amount.value, 0, 8)
        return resources.getString(R.string.send_total_value).format(sum, symbol, send.fee.value?.get()?.formatted().orEmpty())
    }

    /** The first error of a refused send, as the user reads it; over the daily limit when the limit refused it. */
    private fun messageOf(exceptions: List<WalletException>): String {
        val state = errors.mapValidationResult(TransferValidator.ValidationResult(exceptions))
        if (state.cancelled) return resources.getString(R.string.send_daily_limit_exceeded)
        val shown = listOf(state.addressError, state.balanceError, state.networkError, state.generalError)
            .filterIsInstance<ErrorState.Visible>().firstOrNull { it.message.isNotEmpty() }
        return shown?.message ?: state.walletError ?: exceptions.firstOrNull()?.javaClass?.simpleName.orEmpty()
    }
}
