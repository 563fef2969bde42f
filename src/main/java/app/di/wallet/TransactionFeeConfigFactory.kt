package app.di.wallet

import dagger.internal.Factory
import domain.BalanceFormatterHolder

/** Builds the balance formatter the send amount screen's presenter is given; each get() returns a new one. */
class TransactionFeeConfigFactory : Factory<BalanceFormatterHolder> {
    override fun get(): BalanceFormatterHolder = BalanceFormatterHolder()
}
