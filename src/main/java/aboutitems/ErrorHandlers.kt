package aboutitems

import io.reactivex.rxjava3.functions.Consumer
import logging.AppLogger

/** The about screen's rows could not be built: logged, the list keeps what it showed. */
object ItemsErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = AppLogger.e(throwable)
}

/** A rating could not be stored: logged. */
object RatingErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) = AppLogger.e(throwable)
}
