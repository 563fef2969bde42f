package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer

/**
 * Prints the error that ended the transfer check; the screen keeps what it shows.
 */
object AssetDetailsErrorSink : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
