package app.core

/** A span of price history the asset chart shows, [days] long. */
enum class Period(val days: Int) {
    ONE_DAY(1),
    ONE_WEEK(7),
    ONE_MONTH(30),
    ONE_YEAR(365)
}
