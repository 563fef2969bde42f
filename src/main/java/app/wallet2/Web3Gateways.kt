/*
 * Holds the EVM and Solana data sources. Its companion holds the EIP-155 JSON-RPC methods and
 * events that NamespacesBuilder puts in each eip155 session namespace.
 */
package app.wallet2

import app.wallet.storage.WalletRepository
import app.wallet9.ConfigStore

class Web3Gateways(val evmGateway: WalletRepository, val solanaGateway: ConfigStore) {
    companion object
    {
        val events = listOf("chainChanged", "accountsChanged")
        val methods = listOf(
            "eth_sendTransaction",
            "personal_sign",
            "eth_sign",
            "eth_signTransaction",
            "eth_signTypedData_v4",
            "eth_signTypedData_v3",
            "eth_signTypedData"
        )
    }
}
