package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer

/**
 * Prints the error that ended the period selection stream; the screen keeps what it shows.
 */
object PeriodErrorSink : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
