package app.solana

import app.crypto.PublicKey

/**
 * The token account a Solana token transfer goes to: one that already exists on chain, or the
 * receiver's associated token account, which the transfer creates first.
 */
sealed class SolanaDestination(val address: PublicKey) {
    class Direct(address: PublicKey) : SolanaDestination(address)

    class Associated(address: PublicKey) : SolanaDestination(address)
}
