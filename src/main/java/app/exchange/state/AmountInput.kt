package app.exchange.state

/** The amount field of the buy form: nothing typed yet, or the [text] typed (blank when cleared). */
sealed class AmountInput {

    object None : AmountInput()

    data class Value(val text: String) : AmountInput()
}
