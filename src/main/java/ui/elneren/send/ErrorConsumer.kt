/*
 * A Throwable consumer that ignores every error it receives.
 */
package ui.elneren.send

import io.reactivex.rxjava3.functions.Consumer

val ErrorConsumer = Consumer<Throwable> { }
