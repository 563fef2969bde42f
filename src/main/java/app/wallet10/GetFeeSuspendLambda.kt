/*
 * Fetches the Tron token fee for the wallet's contract address; a wallet that is not a Trc20Token
 * throws ClassCastException.
 */
package app.wallet10

import wallet.Wallet
import app.wallet.tron.Trc20Token

internal class GetFeeSuspendLambda(
    private val useCase: FeeEstimator,
    private val wallet: Wallet
) {
    suspend operator fun invoke(): Any {
        return useCase.tronGateway.getTokenFee((wallet as Trc20Token).contractAddress)
    }
}
