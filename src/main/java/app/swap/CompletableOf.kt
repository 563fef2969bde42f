package app.swap

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer

/** A Completable that, each time it is subscribed, sends Unit to [trigger] and completes. */
fun completableOf(trigger: Consumer<Unit>): Completable = Completable.fromAction { trigger.accept(Unit) }
