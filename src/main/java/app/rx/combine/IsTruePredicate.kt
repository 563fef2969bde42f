package app.rx.combine

object IsTruePredicate : jn.m_2<Any?> {
    /**
     * A null or non-Boolean input throws instead of returning false.
     */
    override fun test(t: Any?): Boolean = t as Boolean
}
