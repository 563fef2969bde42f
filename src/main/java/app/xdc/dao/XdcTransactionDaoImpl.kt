package app.xdc.dao

import converter.Converters

/**
 * The xdc_transactions side of ExchangeOrXdcInsertStatement (any kind but 0): it owns the
 * converter that turns value, fee and confirmations into their stored strings.
 */
class XdcTransactionDaoImpl {
    @JvmField
    val converters = Converters()
}
