package feemapping

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

/**
 * The amount a typed total sends: the total less the chosen fee, never below zero (an empty or
 * unreadable total counts as zero). [slot] numbers it on the screen.
 */
class TotalChangeMapper(val presenter: AmountSendPresenter, val slot: Int) : Function<String, BigDecimal> {

    override fun apply(total: String): BigDecimal {
        val fee = presenter.state.feeAmount.value ?: BigDecimal.ZERO
        return ((total.toBigDecimalOrNull() ?: BigDecimal.ZERO) - fee).max(BigDecimal.ZERO)
    }
}
