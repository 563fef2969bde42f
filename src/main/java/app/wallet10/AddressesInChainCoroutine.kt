/*
 * Builds the receive and change address lists for a wallet handled as CardanoWallet. It loads two
 * keys from the bitcoin gateway for the wallet's address type and derives one address list from
 * each. Each list uses the wallet's own index for that direction. The result maps IN and OUT to
 * those lists.
 */
package app.wallet10

import app.mapping.AddressDirection
import app.mapping.WalletAddresses
import app.wallet.bitcoin.BitcoinWallet as CardanoWallet
import wallet.Wallet

class AddressesInChainCoroutine(
    private val useCase: WalletProvider,
    private val wallet: Wallet
) {

    suspend operator fun invoke(): WalletAddresses {
        val bitcoinApi = useCase.bitcoinGateway
        // Unchecked cast: a wallet of another type makes invoke throw ClassCastException before
        // any key is loaded.
        val cardanoWallet = wallet as CardanoWallet

        val chainType = cardanoWallet.addressType
        val inKey = bitcoinApi.loadKey(chainType)
        // Both keys come from the same chainType, so IN and OUT addresses always share one address
        // type.
        val outKey = bitcoinApi.loadChangeKey(chainType)

        return WalletAddresses(
            mapOf(
                AddressDirection.IN to useCase.deriveWalletAddresses(inKey, cardanoWallet.addressType, cardanoWallet.inIndex),
                AddressDirection.OUT to useCase.deriveWalletAddresses(outKey, cardanoWallet.addressType, cardanoWallet.outIndex)
            )
        )
    }

}
