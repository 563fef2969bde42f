package ton

import io.reactivex.rxjava3.core.Single
import ton.transfer.EstimateFeeTxData
import ton.transfer.TonWallet

/** Where a TON fee estimate gets its data: the sending wallet, the message to price, and the node's estimate. */
interface TonFeeRepository {
    /** The TON wallet that sends (its address is the message's source). */
    fun getWalletState(): Single<TonWallet>

    /** The message body and the wallet's init code and data to price. */
    fun getConfig(): Single<EstimateFeeTxData>

    /** The node's estimate of what sending [request] costs. */
    fun estimateFee(request: EstimateFeeRequest): Single<EstimateFeeResponse>
}
