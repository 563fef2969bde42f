package app.wallet.model

/**
 * The public part of one of the user's wallets, as the wallet server is told about it: the
 * extended public keys of an account's chains, a single address, or a key's raw bytes.
 */
sealed class WalletModel {
    /** An account's extended public keys (receiving chain, then change chain) under the account's [label]. */
    data class Chains(val label: String, val keys: List<String>) : WalletModel()

    /** A single-address wallet: the asset key it belongs to and its address. */
    data class AddressPair(val key: String, val address: String) : WalletModel()

    /** Serialized extended public keys under a provider [name]. */
    data class Info(val name: String, val bytes: List<String>) : WalletModel()
}
