/*
 * Builds Ethereum fee details from a wallet's address and network; input that is not a Wallet
 * throws ClassCastException.
 */
package app.wallet3

import fee.EthereumFeeDetails
import io.reactivex.rxjava3.functions.Function
import wallet.Wallet

object FeeDetailsMapper : Function<Any, Any> {

    override fun apply(t: Any): Any =
            (t as Wallet).let { ethWallet -> EthereumFeeDetails(ethWallet.address, ethWallet.network) }
}
