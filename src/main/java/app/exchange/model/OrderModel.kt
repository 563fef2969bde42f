package app.exchange.model

import app.options.OptionDetails
import app.options.OptionItem
import common.EventWrapper
import java.math.BigDecimal
import result.DataState
import wallet.Wallet

/** What an order is made of: the wallet sent from, the amount sent and the option's details as their load stands. */
data class OrderModel(
    val sendWallet: EventWrapper<Wallet>,
    val input: EventWrapper<BigDecimal>,
    val order: DataState<OptionItem<OptionDetails>>,
)
