package app.swap

import streams.Streams

/**
 * Supplies a value read from [target]; the selector names what it is. Selector 0 (the only one
 * the swap screen uses) gives the swap held in a SwapPresenter's entity store, as it is now
 * (empty while none is quoted).
 */
class SwapEntitySupplier(private val target: Any, private val selector: Int) : () -> Any {

    override fun invoke(): Any {
        val entityRelay = (target as SwapPresenter).quoteService.entity
        return Streams.firstValue(entityRelay, entityRelay)
    }
}
