package app.exchange.model

import java.math.BigDecimal
import wallet.Wallet

/** An exchange order to make on the rate [id]: [amount] of [fromAsset]'s coin ([fee] included) for [toAsset]'s. */
data class CreateOrderRequest(
    val id: String,
    val fromAsset: Wallet,
    val toAsset: Wallet,
    val amount: BigDecimal,
    val fee: BigDecimal,
    val address: AddressInfo,
)

/** Where the exchange pays out, and where a failed exchange gives the deposit back. */
data class AddressInfo(val address: String, val refundAddress: String)
