package app.exchange.model

/**
 * The question a parameter row of an exchange screen can explain: none ([Empty]), the general
 * explanation ([Info]), or one with its own [Item.text].
 */
sealed class ExchangeQuestion {
    object Empty : ExchangeQuestion()

    object Info : ExchangeQuestion()

    data class Item(val text: String) : ExchangeQuestion()
}
