/*
 * Fetches LTC balances from the gateway and returns them untyped.
 */
package app.wallet10

import app.wallet.ltc.LtcWallet
import wallet.Wallet

class GetAddressesBalanceCoroutine(
    private val useCase: WalletProvider,
    private val wallet: Wallet
) {

    suspend operator fun invoke(): Any? {
        val ltcApi = useCase.ltcGateway

        // Throws ClassCastException before fetching when the wallet is not an LtcWallet.
        val ltcWallet = wallet as LtcWallet
        val addressType = ltcWallet.addressType

        return ltcApi.fetchBalances()
    }

}
