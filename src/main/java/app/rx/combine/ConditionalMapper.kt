package app.rx.combine

class ConditionalMapper(
    val source: sn.G_2<*>,
    val scheduler: sn.A_2<*>
) : jn.l_2<Any, sn.n_2<*>> {
    /**
     * Builds a new chain on every call. Each emission that gets past IsTruePredicate is replaced
     * by obj.
     */
    override fun apply_2(obj: Any): sn.n_2<*> {
        val mapped = io.reactivex.rxjava3.core.o_2
            .d(source, scheduler, BothTrueCombiner)
            .p(IsTruePredicate)
            .u { obj }
        return sn.n_2(mapped)
    }
}
