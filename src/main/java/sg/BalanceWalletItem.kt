package sg

import wallet.Wallet

/** A balance row that shows one [wallet]; null while the wallet is not known yet. */
class BalanceWalletItem(val wallet: Wallet?, type: Type) : BalanceItem(type) {

    /** The same row when it is of the same kind and shows the same wallet. */
    override fun isSameAs(other: BalanceItem): Boolean =
        other is BalanceWalletItem && other.type === type && other.wallet?.id() == wallet?.id()
}
