/*
 * Unwraps the wallet from a successful operation result, and any other input fails the cast.
 */
package app.assetdetail

import wallet.Wallet
import func.ThrowingFunction
import result.OperationResult

object PriceToWalletMapper : ThrowingFunction<Any?, Wallet> {
    override fun apply(obj: Any?): Wallet {
        return (obj as OperationResult.Success<*>).value as Wallet
    }
}
