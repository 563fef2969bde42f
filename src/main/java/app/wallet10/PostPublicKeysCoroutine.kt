/*
 * Returns evmGateway's active address, which AssetBalancesMapper pairs for ETHEREUM.
 */
package app.wallet10

class PostPublicKeysCoroutine(private val homePresenter: WalletGateways) {
    suspend operator fun invoke(): String {
        return homePresenter.evmGateway.getActiveAddress()
    }
}
