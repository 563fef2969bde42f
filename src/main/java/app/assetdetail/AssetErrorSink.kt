package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer

/**
 * Prints the error that ended the asset stream (also when it ends without an asset); the screen keeps what it shows.
 */
object AssetErrorSink : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
