package entities

/** The side of the exchange form: the currency given ([SEND]) or got ([GET]). */
enum class ExchangeDirection {
    SEND,
    GET
}
