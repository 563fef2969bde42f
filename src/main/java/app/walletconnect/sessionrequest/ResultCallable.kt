package app.walletconnect.sessionrequest

import base.BasePresenter
import app.scan.QrScanPresenter
import we.WcResponseModel
import java.util.concurrent.Callable

/**
 * kind 0 needs a SessionRequestPresenter and a SignTransactionResponse. Any other kind needs a
 * QrScanPresenter and a String argument.
 */
class ResultCallable(private val presenter: BasePresenter, private val argument: Any?, private val kind: Int) : Callable<Any?> {

    override fun call(): Any? {
        when (kind) {
            0 -> {
                val sessionRequest = (presenter as SessionRequestPresenter).sessionRequestModel
                val response = argument as WcResponseModel.SignTransactionResponse
                // A signed transaction carries no result, so no response can be built from it
                throw NullPointerException()
            }
            else -> {
                // A null result from detect becomes an empty list, so the callable returns
                // a non-null value here.
                return (presenter as QrScanPresenter).addressResolver.detect(argument as String)
                    ?: emptyList<Any>()
            }
        }
    }

}
