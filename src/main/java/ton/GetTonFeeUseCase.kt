package ton

import io.reactivex.rxjava3.core.Single
import ton.transfer.EstimateFeeTxData
import ton.transfer.TonWallet

/** Prices a TON transfer: builds the estimate request from the sending wallet and the message of [repository]. */
class GetTonFeeUseCase(val repository: TonFeeRepository) {

    /** The request pricing [config]'s message sent from [state]'s address (the signature is not checked). */
    fun createRequest(state: TonWallet, config: EstimateFeeTxData): Single<EstimateFeeRequest> =
        Single.fromCallable { EstimateFeeRequest(state.address, config.body, config.initCode, config.initData) }
}
