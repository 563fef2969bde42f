package app.fee

import func.ThrowingConsumer

/**
 * Discards every estimate error without logging or rethrowing it.
 */
val ThrowableLogger = ThrowingConsumer<Throwable> {}
