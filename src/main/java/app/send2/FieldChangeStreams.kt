package app.send2

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import model.ValidationState
import pm.PmRelays
import send.model.AmountModel
import java.math.BigDecimal
import java.math.RoundingMode

/** Stores the typed address; editing it clears its error (the address is checked when the user continues). */
class AddressChangeMapper(val presenter: AmountSendPresenter) : Function<String, Single<ValidationState>> {

    override fun apply(address: String): Single<ValidationState> = Single.fromCallable {
        presenter.state.address.accept(address)
        ValidationState.None
    }
}

/** Shows the address field's check result. */
class AddressChangeConsumer(val presenter: AmountSendPresenter) : Consumer<ValidationState> {

    override fun accept(result: ValidationState) {
        PmRelays.accept(presenter.addressValidation, result)
    }
}

/** The typed amount in coins and in fiat at the shown wallet's price (an empty field counts as zero; the fiat text is empty while the field or the price is). */
class AmountChangeMapper(val presenter: AmountSendPresenter) : Function<String, Single<AmountModel>> {

    override fun apply(text: String): Single<AmountModel> = Single.fromCallable {
        val crypto = text.toBigDecimalOrNull() ?: BigDecimal.ZERO
        val price = presenter.fiatPrice.value
        val fiat = crypto.multiply(price ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP)
        AmountModel(text, if (text.isEmpty() || price == null) "" else fiat.toPlainString(), crypto, fiat)
    }
}

/** Takes the coin amount a typed fiat amount is worth: it is stored and shown in the amount field. */
class TotalChangeConsumer(val presenter: AmountSendPresenter) : Consumer<BigDecimal> {

    override fun accept(amount: BigDecimal) {
        presenter.state.amount.accept(amount)
        PmRelays.accept(presenter.amountField.text, amount.stripTrailingZeros().toPlainString())
    }
}

/** Puts a scanned or picked address into the address field, as if typed, so it is formatted and stored. */
class AddressActionConsumer(val presenter: AmountSendPresenter) : Consumer<String> {

    override fun accept(address: String) {
        presenter.addressField.textChanges.accept(address)
    }
}
