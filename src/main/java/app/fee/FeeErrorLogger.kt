/*
 * Consumer of Throwable that does nothing with the error.
 */
package app.fee

import func.ThrowingConsumer

val FeeErrorLogger = ThrowingConsumer<Throwable> {}
