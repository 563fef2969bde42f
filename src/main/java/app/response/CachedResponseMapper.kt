/*
 * Serves as an o_2 that hands back a state object and as an RxJava Function that expands a
 * response into an Observable. Both roles use the same state and config, cast to v_2, q_2, Yb.q_2
 * or String, so which calls succeed depends on what was passed in. The no-arg constructor supplies
 * an AtomicReference and an X.b_2. apply builds a fresh CachedResponseMapper with the same state
 * and config for each follow-up stream.
 */
package app.response

import Fr.g_2
import Fr.o_2
import Fr.p_2
import Fr.q_2
import Fr.v_2
import Yb.z_2
import java.util.concurrent.atomic.AtomicReference

class CachedResponseMapper(
    private val state: Any,
    private val config: Any
) : o_2, io.reactivex.rxjava3.functions.Function<Any, Any> {
    constructor(): this(AtomicReference<Any>(), X.b_2<Any>())

    // Reuses the given state when its arrays are large enough, otherwise builds a fresh copy of the template state.
    override fun reuseOrCopy(previous: p_2): p_2 {
        val v: v_2? = previous as? v_2
        val template = state as v_2
        val f = template.f
        val length = template.c.size
        if (v != null && v.f >= f) {
            val current = v.c
            if (current != null && current.size >= length) {
                val derived = v.d
                if (derived != null && derived.size >= length) {
                    val count = v.a
                    // The counter drops only while positive, so a=2 becomes 1 and a=0 stays 0.
                    if (count > 0) {
                        v.a = count - 1
                    }
                    return v
                }
            }
        }
        val copy = v_2().also { target ->
            target.a = (state as v_2).a
            val head = (state as v_2).e
            if (head != null) {
                target.e = head.s((config as q_2).owner as g_2)
            }
            val source = (state as v_2).c
            val copied = Array(source.size) { i -> source[i].s((config as q_2).owner as g_2) }
            target.c = copied
            target.f = f
            // d is built from the copied entries rather than the template's, so each derived entry
            // follows its own copy.
            target.d = Array(source.size) { i -> copied[i].n() }
        }
        return copy
    }

    override fun apply(response: Any): Any =
        (response as ec.i_2).let { v ->
        when (v.a()) {
            null -> io.reactivex.rxjava3.core.Observable.just(v)
            else -> io.reactivex.rxjava3.core.Observable.I(
                io.reactivex.rxjava3.core.Observable.just(v),
                (state as Yb.q_2).i.getTransactionsRx(config as String, v.a())
                    .r()
                    .k(
                        CachedResponseMapper(
                            state,
                            config
                        )
                    ),
                z_2.e
            )
        }
    }

}
