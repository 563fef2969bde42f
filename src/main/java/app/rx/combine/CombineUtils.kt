@file:JvmName("CombineUtils")

package app.rx.combine

import java.util.Objects
import java.util.Optional

/**
 * The function gets the eight values in order (this, other, other2 … other7) as Any?, so it must
 * cast each one. It returns a v_2<R> for each combination, and the result goes through v_2.j.
 */
fun <R> io.reactivex.rxjava3.core.v_2<*>.combineLatestEight(
    other: io.reactivex.rxjava3.core.v_2<*>,
    other2: io.reactivex.rxjava3.core.v_2<*>,
    other3: io.reactivex.rxjava3.core.v_2<*>,
    other4: io.reactivex.rxjava3.core.v_2<*>,
    other5: io.reactivex.rxjava3.core.v_2<*>,
    other6: io.reactivex.rxjava3.core.v_2<*>,
    other7: io.reactivex.rxjava3.core.v_2<*>,
    function: (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> io.reactivex.rxjava3.core.v_2<R>
) = io.reactivex.rxjava3.core.v_2.j(io.reactivex.rxjava3.core.v_2
    .t(this, other, other2, other3, other4, other5, other6, other7, CombineFunction8(function)))

/**
 * Unlike combinePairWrapped, s0 and s1 go to v_2.z as given, without first passing through tn.q_2.
 */
fun <R> combineLatestPair(
    s0: io.reactivex.rxjava3.core.v_2<*>,
    s1: io.reactivex.rxjava3.core.v_2<*>,
    b: jn.b_2<Any?, Any?, io.reactivex.rxjava3.core.v_2<R>>
): tn.k_2<R> = io.reactivex.rxjava3.core.v_2.j(io.reactivex.rxjava3.core.v_2.z(s0, s1, b))

// Wraps the value in an Optional and emits an empty one when the source fails.
fun <T : Any> io.reactivex.rxjava3.core.v_2<T>.withDefaultEmission(): tn.t_2<Optional<T>> {
    // The bound T : Any keeps null away from Optional.of, so a value that comes through is never
    // an empty Optional.
    return tn.t_2(this.i { Optional.of(it) }, { Optional.empty() }, null)
}

fun io.reactivex.rxjava3.core.h_2<*>.observeOnMainMaybe(): pn.z_2<*> = p(gn.a_2.a())

fun io.reactivex.rxjava3.core.o_2<*>.observeOnMainObservable(): sn.H_2<*> = v(gn.a_2.a())

fun <T> io.reactivex.rxjava3.core.v_2<T>.observeOnMainFlowable(): tn.r_2<T> = tn.r_2(this, gn.a_2.a())


/**
 * Each source passes through tn.q_2 before combining. f gets the values in argument order as Any?.
 */
fun <R> combineLatestSeven(
    s1: io.reactivex.rxjava3.core.v_2<*>,
    s2: io.reactivex.rxjava3.core.v_2<*>,
    s3: io.reactivex.rxjava3.core.v_2<*>,
    s4: io.reactivex.rxjava3.core.v_2<*>,
    s5: io.reactivex.rxjava3.core.v_2<*>,
    s6: io.reactivex.rxjava3.core.v_2<*>,
    s7: io.reactivex.rxjava3.core.v_2<*>,
    f: (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> io.reactivex.rxjava3.core.v_2<R>
) = io.reactivex.rxjava3.core.v_2.j(io.reactivex.rxjava3.core.v_2.s(
    tn.q_2(s1), tn.q_2(s2), tn.q_2(s3), tn.q_2(s4), tn.q_2(s5), tn.q_2(s6), tn.q_2(s7),
    CombineFunction7 { p1, p2, p3, p4, p5, p6, p7 -> f(p1, p2, p3, p4, p5, p6, p7) }))

fun <R> combineLatestSix(
    s1: io.reactivex.rxjava3.core.v_2<*>,
    s2: io.reactivex.rxjava3.core.v_2<*>,
    s3: io.reactivex.rxjava3.core.v_2<*>,
    s4: io.reactivex.rxjava3.core.v_2<*>,
    s5: io.reactivex.rxjava3.core.v_2<*>,
    s6: io.reactivex.rxjava3.core.v_2<*>,
    i: jn.i_2<Any?, Any?, Any?, Any?, Any?, Any?, io.reactivex.rxjava3.core.v_2<R>>
) = io.reactivex.rxjava3.core.v_2.j(io.reactivex.rxjava3.core.v_2.x(
    tn.q_2(s1), tn.q_2(s2), tn.q_2(s3), tn.q_2(s4), tn.q_2(s5), tn.q_2(s6)
) { p1, p2, p3, p4, p5, p6 -> i.apply(p1, p2, p3, p4, p5, p6) })

fun <R> combineLatestFive(
    s1: io.reactivex.rxjava3.core.v_2<*>,
    s2: io.reactivex.rxjava3.core.v_2<*>,
    s3: io.reactivex.rxjava3.core.v_2<*>,
    s4: io.reactivex.rxjava3.core.v_2<*>,
    s5: io.reactivex.rxjava3.core.v_2<*>,
    s: (Any?, Any?, Any?, Any?, Any?) -> io.reactivex.rxjava3.core.v_2<R>
) = io.reactivex.rxjava3.core.v_2.j(io.reactivex.rxjava3.core.v_2.v(
    tn.q_2(s1), tn.q_2(s2), tn.q_2(s3), tn.q_2(s4), tn.q_2(s5)
) { p1, p2, p3, p4, p5 -> s(p1, p2, p3, p4, p5) })

fun <R> combineLatestThree(
    s1: io.reactivex.rxjava3.core.v_2<*>,
    s2: io.reactivex.rxjava3.core.v_2<*>,
    s3: io.reactivex.rxjava3.core.v_2<*>,
    f: jn.f_2<Any?, Any?, Any?, io.reactivex.rxjava3.core.v_2<R>>
) = io.reactivex.rxjava3.core.v_2.j(io.reactivex.rxjava3.core.v_2.y(
    tn.q_2(s1), tn.q_2(s2), tn.q_2(s3)
) { p1, p2, p3 -> f.apply(p1, p2, p3) })

/**
 * Wraps both sources in tn.q_2 and re-wraps b, then delegates to combineLatestPair.
 */
fun <R> combinePairWrapped(
    s0: io.reactivex.rxjava3.core.v_2<*>,
    s1: io.reactivex.rxjava3.core.v_2<*>,
    b: jn.b_2<Any?, Any?, io.reactivex.rxjava3.core.v_2<R>>
) = combineLatestPair(
    s0 = tn.q_2(s0),
    s1 = tn.q_2(s1),
    b = jn.b_2 { first, second -> b.apply(first, second) }
)

fun io.reactivex.rxjava3.core.b_2.observeOnIoCompletable(): on.u_2 =
    this.m(Dn.a_2.c)

fun io.reactivex.rxjava3.core.h_2<*>.observeOnIoMaybe(): pn.G_2<*> =
    this.t(Dn.a_2.c)

/**
 * This is the only io helper here that checks its scheduler.
 */
fun <T> io.reactivex.rxjava3.core.o_2<T>.observeOnIoObservable(): sn.T_2<T> {
    // The scheduler is read once, so the checked value is the one passed on.
    val scheduler = Dn.a_2.c
    // Throws NullPointerException with "scheduler is null" instead of building on a null
    // scheduler.
    Objects.requireNonNull(scheduler, "scheduler is null")
    return sn.T_2(this, scheduler)
}

fun io.reactivex.rxjava3.core.v_2<*>.observeOnIoSingle(): tn.v_2<*> =
    this.o(Dn.a_2.c)
