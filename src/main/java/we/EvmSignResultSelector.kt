package we

import io.reactivex.rxjava3.functions.Function
import wallet.Wallet

/** The EVM account that answers a dapp's request: the first one stored; fails when there is none. */
object EvmSignResultSelector : Function<List<Wallet>, Wallet> {
    override fun apply(wallets: List<Wallet>): Wallet =
        wallets.firstOrNull() ?: throw NoSuchElementException("No EVM account is stored")
}
