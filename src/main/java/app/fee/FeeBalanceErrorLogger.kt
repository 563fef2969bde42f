/*
 * Consumer of Throwable that does nothing with the error.
 */
package app.fee

import func.ThrowingConsumer

val FeeBalanceErrorLogger = ThrowingConsumer<Throwable> {}
