package mappers

import wallet.UserWallet

/** The value of a selector's item that its rows are keyed by, of kind [kind] (2: a wallet's coin code). */
class ValueMappers(private val kind: Int) : (UserWallet) -> String {
    override fun invoke(wallet: UserWallet): String = when (kind) {
        2 -> wallet.currencyCode()
        else -> throw IllegalArgumentException("No value mapper of kind $kind")
    }
}
