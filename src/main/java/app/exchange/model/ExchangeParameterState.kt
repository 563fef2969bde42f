package app.exchange.model

/** Whether a parameter row of the exchange form shows its countdown indicator. */
sealed class ExchangeParameterState {

    /** No countdown: the indicator and the animation are hidden. */
    object Idle : ExchangeParameterState()

    /**
     * The countdown indicator is shown; when [animate] is set a new countdown of [id] seconds
     * starts.
     */
    data class Animating(val animate: Boolean, val id: Long) : ExchangeParameterState()
}
