/*
 * Result handler for the transfer address query; every list is ignored.
 */
package app.assetdetail

import io.reactivex.rxjava3.functions.Consumer

object ListSink : Consumer<List<*>> {
    @Throws(Exception::class)
    override fun accept(walletList: List<*>) {
        // 빈 수신 처리
    }
}
