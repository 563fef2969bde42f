/*
 * Error handler for the address stream that discards every error.
 */
package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer

object ErrorSink : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        // 오류를 무시한다
    }
}
