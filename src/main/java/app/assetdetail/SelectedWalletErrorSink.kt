package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer

/**
 * Prints the error that ended the wallet selection stream; the screen keeps what it shows.
 */
object SelectedWalletErrorSink : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
