package app.solana

/** A Solana token as the token list's sync takes it: the stored token wallet. */
typealias SolanaTokenItem = app.wallet9.SolanaToken
