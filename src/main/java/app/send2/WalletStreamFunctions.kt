package app.send2

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import wallet.Wallet
import java.math.BigDecimal

/** A wallet's balance in whole coins, so a balance change of the shown wallet reaches the screen. */
class WalletChangeMapper private constructor() : Function<Wallet, BigDecimal> {

    override fun apply(wallet: Wallet): BigDecimal = wallet.balance

    companion object {
        @JvmField
        val INSTANCE = WalletChangeMapper()
    }
}

/** Passes the wallets whose fee options are loaded: those with a balance read, one with nothing held too (its amount then meets the balance check). */
class WalletFeeSelector private constructor() : Predicate<Wallet> {

    override fun test(wallet: Wallet): Boolean = wallet.availableBalance.signum() >= 0

    companion object {
        @JvmField
        val INSTANCE = WalletFeeSelector()
    }
}

/** The refreshed wallet out of the refresh's Optional; an empty one fails the refresh. */
class RefreshedWalletMapper private constructor() : Function<app.common.Optional<Wallet>, Wallet> {

    override fun apply(refreshed: app.common.Optional<Wallet>): Wallet = refreshed.get()

    companion object {
        @JvmField
        val INSTANCE = RefreshedWalletMapper()
    }
}

/** Passes the lock changes that unlock sending, so the wallet is checked again before the form opens. */
class LockFilter private constructor() : Predicate<Boolean> {

    override fun test(locked: Boolean): Boolean = !locked

    companion object {
        @JvmField
        val INSTANCE = LockFilter()
    }
}
