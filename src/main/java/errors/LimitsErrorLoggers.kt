package errors

import io.reactivex.rxjava3.functions.Consumer
import logging.AppLogger

/** The limit or its currency could not be read for the set-limits dialog: logged. */
object LimitsErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = AppLogger.e(throwable)
}

/** The selected fiat currency could not be read for the set-limits dialog: logged. */
object CurrencyErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = AppLogger.e(throwable)
}
