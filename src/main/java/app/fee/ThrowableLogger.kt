/*
 * RxJava error consumer that ignores every Throwable it receives.
 */
package app.fee

import io.reactivex.rxjava3.functions.Consumer

val ThrowableLogger = Consumer<Throwable> {}
