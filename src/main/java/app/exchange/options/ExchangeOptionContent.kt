package app.exchange.options

import app.exchange.provider.ExchangeProvider
import entities.ExchangeFee

/** One exchange option row: the provider it stands for, its title and whether it is the chosen one. */
sealed class ExchangeOptionContent {
    abstract val title: String
    abstract val isSelected: Boolean
    abstract val provider: ExchangeProvider

    /** The provider's offer is still being asked for. */
    data class Loading(
        override val title: String,
        override val isSelected: Boolean,
        override val provider: ExchangeProvider,
    ) : ExchangeOptionContent()

    /** An option the provider answered, with the network [fee] it takes. */
    sealed class Option : ExchangeOptionContent() {
        abstract val fee: ExchangeFee
    }

    /** The provider's offer: the [amount] it gives and a [note] about it. */
    data class Loaded(
        override val title: String,
        override val isSelected: Boolean,
        override val provider: ExchangeProvider,
        val amount: OptionAmount,
        val note: OptionNote,
        override val fee: ExchangeFee,
    ) : Option()
}
