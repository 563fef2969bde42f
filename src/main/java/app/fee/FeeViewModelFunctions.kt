package app.fee

import app.alerts.Fee
import app.feeitems.FeeListItem
import app.outcome.FeeData
import app.units.FeeUnit
import io.noone.androidwallet.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function3
import wallet.Wallet
import java.math.BigDecimal
import logging.AppLog

/** Whether [a] and [b] are the same option: the same level at the same cost. */
internal fun sameFee(a: Fee?, b: Fee?): Boolean =
    a != null && b != null && (a === b || (a.unit == b.unit && a.amount().compareTo(b.amount()) == 0))

/**
 * The fee screen's rows for the wallet, the fee picked and the options offered: a title, then each
 * option (the picked one marked; the custom level, picked, shows the fee typed and its input under it);
 * the balance check runs against the picked fee.
 */
class LoaderFunction(val viewModel: FeeViewModel) : Function3<Wallet, Fee, List<Fee>, List<FeeData>> {
    override fun apply(wallet: Wallet, fee: Fee, options: List<Fee>): List<FeeData> {
        viewModel.updateBalanceState(wallet, wallet.availableBalance(), fee, viewModel.repository.amount.value ?: BigDecimal.ZERO)
        val resources = viewModel.resourceProvider
        return listOf<FeeData>(FeeListItem.Header(resources.getString(R.string.send_choose_fee))) +
            options.flatMap { option ->
                val custom = option.unit == FeeUnit.CUSTOM && fee.unit == FeeUnit.CUSTOM
                val shown = if (custom) fee else option
                listOf(FeeListItem.Selectable(option, resources.getString(R.string.send_fee_level).format(option.unit.name, shown.formatted()), custom || sameFee(option, fee))) +
                    if (custom) listOf(FeeListItem.CustomFee(resources.getString(R.string.fee_custom_title), option, fee)) else emptyList()
            }
    }
}

/** Logs an error of the fee screen's streams through the app's log. */
object ErrorMapper : Consumer<Throwable> {
    override fun accept(error: Throwable) = AppLog.e(error)
}

/**
 * The fee options for the wallet and amount: the offered [fees] sized again for the amount, or a new estimate when none
 * is offered. Where the amount leaves no room to size them (a UTXO chain's whole balance typed), the offered fees
 * stay, and the balance check marks those the wallet can't pay.
 */
class FeeOptionsLoader(val viewModel: FeeViewModel) : Function3<Wallet, List<Fee>, BigDecimal, Single<List<Fee>>> {
    override fun apply(wallet: Wallet, fees: List<Fee>, amount: BigDecimal): Single<List<Fee>> =
        viewModel.appConfig.estimateFee(wallet, fees, amount).onErrorResumeNext { if (fees.isEmpty()) Single.error(it) else Single.just(fees) }
}

/** The amount typed on the fee screen: it becomes the send's amount, which the options are estimated for. */
class FeeActionHandler(val viewModel: FeeViewModel, val kind: Int) : (Observable<BigDecimal>) -> Any? {
    override fun invoke(amounts: Observable<BigDecimal>): Any? = amounts.doOnNext { viewModel.repository.amount.accept(it) }
}

/** The max action: picks the dearest (fastest) option offered. */
class FeeSelectHandler(val viewModel: FeeViewModel, val kind: Int) : (Observable<Unit>) -> Any? {
    override fun invoke(clicks: Observable<Unit>): Any? = clicks.doOnNext {
        viewModel.repository.feeOptionsRelay.value?.maxByOrNull { it.amount() }?.let { viewModel.feeRelay.accept(it) }
    }
}

/** The picked [fee] estimated again for the wallet and amount (the same level of a new estimate, else [fee]). */
class FeeEstimateLoader(val viewModel: FeeViewModel, val fee: Fee) : Function3<Wallet, BigDecimal, List<Fee>, Single<Fee>> {
    override fun apply(wallet: Wallet, amount: BigDecimal, offered: List<Fee>): Single<Fee> =
        viewModel.appConfig.estimateFee(wallet, null, amount).map { options -> options.firstOrNull { it.unit == fee.unit && it.unit != FeeUnit.CUSTOM } ?: fee }
}
