package app.ui.send

import func.e_2

object ThrowablePrinterB : e_2<Throwable> {
    /**
     * Only prints the stack trace. The error is neither rethrown nor passed on.
     */
    override fun accept(t: Throwable) { t.printStackTrace() }
}
