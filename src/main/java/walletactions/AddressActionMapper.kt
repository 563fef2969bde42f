package walletactions

import app.send2.AmountSendPresenter
import io.reactivex.rxjava3.functions.Function

/**
 * The address handed in by the scanner or the address book: a payment link ("scheme:address?...")
 * gives its address part, a plain address stays as it is. [slot] numbers it on the screen.
 */
class AddressActionMapper(val presenter: AmountSendPresenter, val slot: Int) : Function<Any, String> {

    override fun apply(value: Any): String = value.toString().substringAfter(':').substringBefore('?')
}
