package domain

/** The spans of price history the price server gives, each with the [code] it is asked by. */
enum class PricePeriod(val code: String) {
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    YEAR("year"),
    ALL("all")
}
