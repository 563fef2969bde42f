package walletfilter

import wallet.Wallet

/**
 * The wallets whose ids were asked for, in wallet order, and whether the ids asked for are exactly
 * the ids of all the wallets ([sameIds]).
 */
data class FilteredWallets(val wallets: List<Wallet>, val sameIds: Boolean)
