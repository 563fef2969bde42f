package singles

import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * The value of [source]; when it fails, the value [valueSupplier] makes of the error, or [value]
 * when there is no supplier. A null fallback fails with NullPointerException.
 */
class FallbackSingle<T : Any>(
    private val source: SingleSource<out T>,
    private val valueSupplier: Function<in Throwable, out T>?,
    private val value: T?
) : Single<T>() {

    constructor(source: SingleSource<out T>, valueSupplier: ThrowingFunction<in Throwable, out T>, value: T?) :
        this(source, Function<Throwable, T> { valueSupplier.apply(it) }, value)

    @Suppress("UNCHECKED_CAST")
    override fun subscribeActual(observer: SingleObserver<in T>) {
        Single.wrap(source as SingleSource<T>).onErrorResumeNext { error ->
            val fallback = try {
                if (valueSupplier != null) valueSupplier.apply(error) else value
            } catch (e: Throwable) {
                return@onErrorResumeNext Single.error(e)
            }
            if (fallback == null) {
                Single.error(NullPointerException("Value supplied was null"))
            } else {
                Single.just(fallback)
            }
        }.subscribe(observer)
    }
}
