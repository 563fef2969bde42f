/*
 * Builds receive and change address lists from two Bitcoin Cash gateway keys. The wallet is cast
 * to BitcoinWallet for its per-direction indexes, and one address list is derived per key.
 */
package app.wallet10

import app.mapping.AddressDirection
import app.mapping.WalletAddresses
import app.wallet.bitcoin.BitcoinWallet
import wallet.Wallet

class GetAddressesOutputCoroutine(
    private val useCase: WalletProvider,
    private val wallet: Wallet
) {

    suspend operator fun invoke(): WalletAddresses {
        val bitcoinCashApi = useCase.bitcoinCashGateway

        val addressType = (wallet as BitcoinWallet).addressType
        // fetchBalance supplies the IN key and buildRequest the OUT key; swapping them would swap
        // the address directions.
        val inKey = bitcoinCashApi.fetchBalance()
        val outKey = bitcoinCashApi.buildRequest()

        return WalletAddresses(
            mapOf(
                AddressDirection.IN to useCase.deriveAddresses(inKey, (wallet as BitcoinWallet).inIndex),
                AddressDirection.OUT to useCase.deriveAddresses(outKey, (wallet as BitcoinWallet).outIndex)
            )
        )
    }

}
