package app.swap.model

import app.alerts.Fee
import wallet.Wallet

/**
 * Everything a swap is submitted with: the wallet it is paid from, the swap itself, the chosen
 * fee and whether the whole balance is sent.
 */
class SwapParams<T>(
    val wallet: Wallet,
    val entity: T,
    val fee: Fee,
    val sendAll: Boolean,
)
