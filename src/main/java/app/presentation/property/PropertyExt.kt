package app.presentation.property

import io.reactivex.rxjava3.functions.Consumer

/** Sends values into a presenter's properties (or any consumer). */
object PropertyExt {

    @JvmStatic
    fun <T : Any> emit(target: Consumer<in T>, value: T) = target.accept(value)

    @JvmStatic
    fun <T : Any> set(target: Consumer<in T>, value: T) = target.accept(value)
}
