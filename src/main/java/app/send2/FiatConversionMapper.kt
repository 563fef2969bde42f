/*
 * Mirrors CryptoConversionMapper for the other field. Empty input gives a zero model with empty
 * strings. Any other input is parsed and converted for the current wallet in the TO_FIAT
 * direction.
 */
package app.send2

import app.rx.combine.BigDecimalUtils
import app.send.Conversion
import app.transaction.details.WalletLambdas
import core.errors.ErrorMapper
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import send.model.AmountModel
import java.math.BigDecimal

class FiatConversionMapper(
    val presenter: AmountSendPresenter,
) : ThrowingFunction<String, Single<AmountModel>> {

    override fun apply(input: String): Single<AmountModel> {

        if (input.isEmpty()) {

            val zero = BigDecimal.ZERO

            return Single.just(
                AmountModel(
                    "",
                    "",
                    zero,
                    zero
                )
            )
        }

        val fiat = BigDecimalUtils.parse(input)

        // A failed conversion falls back to an ErrorMapper value, and WalletLambdas builds the
        // AmountModel around the parsed number.
        return presenter.router.convert(
            fiat,
            presenter.state.currentWallet(),
            Conversion.Direction.TO_FIAT
        )
            .onErrorReturn(ErrorMapper(5))
            .map(WalletLambdas(fiat, 13))
    }
}
