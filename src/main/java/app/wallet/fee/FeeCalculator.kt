package app.wallet.fee

/**
 * Gives the fee a transfer will pay. A [Fixed] fee is set by the network and cannot be lowered,
 * so it always has to be covered on top of the amount.
 */
interface FeeCalculator<T : FeeInfo> {
    fun get(): T

    class Fixed<T : FeeInfo>(private val fee: T) : FeeCalculator<T> {
        override fun get(): T = fee
    }
}
