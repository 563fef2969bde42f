package web3

import io.reactivex.rxjava3.functions.Consumer
import logging.AppLog

/** Logs an error of the dapp requests' stream. */
object Web3ErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLog.e(error)
    }
}
