/*
 * Error handler for the app bar offset stream; every error is dropped.
 */
package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer

object ExceptionSink : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        // 예외를 무시한다
    }
}
