package entities

/** A line under a side's amount field. */
sealed class ExchangePrompt {
    abstract val text: String

    /** A remark, such as why no rate is given for the amount. */
    data class Message(override val text: String) : ExchangePrompt()

    /** An amount the user can take with a tap ([amount] goes into the field). */
    data class Suggestion(override val text: String, val amount: String) : ExchangePrompt()
}
