package state

import app.exchange.options.ExchangeOptionContent
import model.ExchangeModel

/** The exchange form: the side given, the swap of the two sides, the side got, and the providers' options. */
data class ExchangeContent(
    val send: ExchangeModel,
    val swap: Swap,
    val get: ExchangeModel,
    val items: List<ExchangeOptionContent>,
) {
    /** The swap button; [model] is whether it can be used (both currencies there). */
    data class Swap(val model: Boolean)
}
