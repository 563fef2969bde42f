package throwables

import app.rx.combine.BigDecimalUtils

/** The error behind the Rx and reflection wrappers around this one (this error when there are none). */
fun Throwable.rootError(): Throwable = BigDecimalUtils.unwrapError(this)
