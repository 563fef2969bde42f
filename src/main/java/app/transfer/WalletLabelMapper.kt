package app.transfer

import wallet.Wallet

/** The label a wallet shows in lists and logs: [kind] 1 gives its ticker, any other kind its name. */
class WalletLabelMapper(private val kind: Int) : (Wallet) -> CharSequence {
    override fun invoke(wallet: Wallet): CharSequence =
        if (kind == 1) wallet.ticker() else wallet.name()
}
