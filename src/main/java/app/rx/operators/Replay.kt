package app.rx.operators

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

/**
 * The value of [source], or of [fallback] when [source] fails, read once and given again to every
 * later subscriber.
 */
fun <T : Any> replay(source: SingleSource<T>, fallback: SingleSource<T>): Single<T> =
    Single.wrap(source).onErrorResumeWith(fallback).cache()
