package app.async

import app.buy.BuyOptions
import app.buy.BuyOptionsLoader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

/** Hands the loaded buy options to [loader] ([kind] 8: what the loader gives for them). */
class FieldElement(private val loader: BuyOptionsLoader, private val kind: Int) : Function<BuyOptions, Single<Any>> {
    override fun apply(options: BuyOptions): Single<Any> = loader.loaded(options)
}
