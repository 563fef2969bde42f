/*
 * Error handler for the transfer address query; it ignores every error.
 */
package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer

object ThrowableSink : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        // 빈 오류 처리
    }
}
