package app.number

/** Reads amounts typed or sent as text: the same parser as [app.rx.combine.BigDecimalUtils]. */
typealias DecimalParser = app.rx.combine.BigDecimalUtils
