/*
 * EVM chain ids become "eip155:<chain>" entries, each with one account built from the single EVM
 * address. Each Solana chain string is paired with the Solana address. Both namespaces share the
 * Web3Gateways method and event lists only on the EVM side, while Solana gets its own two signing
 * methods.
 */
package app.wallet2

import com.reown.walletkit.client.Wallet
import func.ThrowingFunction4

/**
 * Combines the EVM address and chain ids with the Solana chains and address
 * into the "eip155" and "solana" session namespaces.
 */
internal object NamespacesBuilder : ThrowingFunction4<String, List<Long>, List<String>, String, Map<String, Wallet.Model.Namespace.Session>> {
    override fun apply(
        evmAddress: String,
        evmChains: List<Long>,
        solanaChains: List<String>,
        solanaAddress: String
    ): Map<String, Wallet.Model.Namespace.Session> {
        
        // Account ("eip155:<chain>:<address>") to chain ("eip155:<chain>")
        val map = LinkedHashMap<String, String>(maxOf(evmChains.size, 16))
        // A repeated chain id collapses into one entry because its key repeats: chains [1, 137, 1]
        // with address 0xA give accounts eip155:1:0xA and eip155:137:0xA, in first-seen order.
        for (chain in evmChains) {
            map[String.format("eip155:%s:%s", chain, evmAddress)] = String.format("eip155:%s", chain)
        }

        // The chains come from the map's values and the accounts from its keys, so the two lists
        // stay index-aligned.
        val eip155Namespace = Wallet.Model.Namespace.Session(
            map.values.toList(),
            map.keys.toList(),
            Web3Gateways.methods,
            Web3Gateways.events
        )

        // Solana namespace
        val solanaMethods = listOf(
            "solana_signTransaction",
            "solana_signMessage"
        )
        val solanaEvents = emptyList<String>()
        // Each chain string is used whole as the prefix, so chain "solana:x" with address A gives
        // "solana:x:A"; an empty chain list gives no accounts.
        val solanaAccounts = solanaChains.map { "$it:$solanaAddress" }

        val solanaNamespace = Wallet.Model.Namespace.Session(
            solanaChains,
            solanaAccounts,
            solanaMethods,
            solanaEvents
        )

        // Both keys are present even when a chain list is empty, and then that namespace has no
        // chains or accounts.
        return mapOf(
            "eip155" to eip155Namespace,
            "solana" to solanaNamespace
        )
    }
}
