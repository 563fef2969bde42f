package app.send

import common.EventWrapper
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.core.Single
import result.OperationResult
import transfer.TransferData
import wallet.Wallet
import java.math.BigDecimal

/**
 * The last step of TransferRequestFactory.prepareTransfer: the explorer's answer (an EventWrapper of
 * the transaction's page, empty when it has none) completes the transfer data, given as a Success.
 */
class ConfigGateway(
    owner: TransferRequestFactory,
    private val wallet: Wallet,
    private val addressFrom: String,
    private val destinationAddress: String,
    private val hash: String,
    private val amount: BigDecimal
) : Function<Any, Single<out Any>> {

    override fun apply(explorerPage: Any): Single<out Any> {
        val url = (explorerPage as EventWrapper<*>).value as String?
        return Single.just(
            OperationResult.Success(TransferData(wallet, addressFrom, destinationAddress, hash, amount, url))
        )
    }
}
