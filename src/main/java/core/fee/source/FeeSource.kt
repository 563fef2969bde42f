package core.fee.source

/**
 * Where a send's fee comes from, with its [amount]: an available fee, or one that is disabled or
 * cannot be had now (the send-all amount then counts as not enough).
 */
sealed class FeeSource<out T>(private val amount: T) {

    fun amount(): T = amount

    class Available<out T>(amount: T) : FeeSource<T>(amount)

    class Disabled<out T>(amount: T) : FeeSource<T>(amount)

    class Unavailable<out T>(amount: T) : FeeSource<T>(amount)
}
