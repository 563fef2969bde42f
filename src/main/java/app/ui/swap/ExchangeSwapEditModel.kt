package app.ui.swap

/** The side of the exchange form whose amount the user types. */
abstract class ExchangeSwapEditModel : ExchangeSwapInputModel() {
    override val editable: Boolean
        get() = true
}
