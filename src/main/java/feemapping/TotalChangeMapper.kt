package feemapping

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal

/**
 * The coin amount a typed fiat total is worth at the shown wallet's price, to the coin's decimals
 * (zero while no price is known; an empty or unreadable total counts as zero). [slot] numbers it on the screen.
 */
class TotalChangeMapper(val presenter: AmountSendPresenter, val slot: Int) : Function<String, BigDecimal> {

    override fun apply(total: String): BigDecimal {
        val price = presenter.fiatPrice.value ?: BigDecimal.ZERO
        val wallet = presenter.state.wallet.value
        if (wallet == null || price.signum() == 0) return BigDecimal.ZERO
        return (total.toBigDecimalOrNull() ?: BigDecimal.ZERO).divide(price, wallet.decimals, java.math.RoundingMode.DOWN)
    }
}
