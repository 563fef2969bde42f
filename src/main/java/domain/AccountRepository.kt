package domain

import wallet.Wallet

/** The user's wallets by id. */
interface AccountRepository {

    /** The stored wallet [walletId]. */
    suspend fun getWallet(walletId: String): Wallet
}
