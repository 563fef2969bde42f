/*
 * Turns typed text into an AmountModel. Empty text yields a zero model with empty strings and no
 * router call. Any other text is parsed and converted for the current wallet in the TO_CRYPTO
 * direction.
 */
package app.send2

import app.transfer.EventDispatcher
import app.rx.combine.BigDecimalUtils
import app.scan.ScanErrorMapper
import app.send.Conversion
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import send.model.AmountModel
import java.math.BigDecimal

class CryptoConversionMapper(
    val presenter: AmountSendPresenter,
) : ThrowingFunction<String, Single<AmountModel>> {

    override fun apply(crypto: String): Single<AmountModel> {

        if (crypto.isEmpty()) {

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

        val cryptoAmount = BigDecimalUtils.parse(crypto)

        // A conversion error is replaced by a ScanErrorMapper value, and EventDispatcher then
        // builds the model around the parsed amount.
        return presenter.router.convert(
            cryptoAmount,
            presenter.state.currentWallet(),
            Conversion.Direction.TO_CRYPTO
        )
            .onErrorReturn(ScanErrorMapper(2))
            .map(EventDispatcher(cryptoAmount, 15))
    }
}
