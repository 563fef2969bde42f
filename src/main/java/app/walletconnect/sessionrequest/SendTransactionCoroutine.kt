/*
 * Sends the approved transaction through evmGateway; its result becomes the reply's hash.
 */
package app.walletconnect.sessionrequest

import we.WcResponseModel

internal suspend fun sendTransaction(presenter: SessionRequestPresenter, result: WcResponseModel.SendTransactionResponse) = presenter.evmGateway.sendTransaction(result.transaction, result.chainId)
