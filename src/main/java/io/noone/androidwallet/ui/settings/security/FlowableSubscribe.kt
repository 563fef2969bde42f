package io.noone.androidwallet.ui.settings.security

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

/** Subscribes with [onNext], [onError] and [onComplete] (Flowable.subscribe under its short name). */
internal fun <T : Any> Flowable<T>.q(onNext: Consumer<in T>, onError: Consumer<in Throwable>, onComplete: Action): Disposable =
    subscribe(onNext, onError, onComplete)
