package functions

/** A function of eight arguments that may throw. */
fun interface ThrowingFunction8<T1, T2, T3, T4, T5, T6, T7, T8, R> {
    @Throws(Throwable::class)
    operator fun invoke(t1: T1, t2: T2, t3: T3, t4: T4, t5: T5, t6: T6, t7: T7, t8: T8): R
}
