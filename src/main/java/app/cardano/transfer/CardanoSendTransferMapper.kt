/*
 * Rx step that, for a loaded AdaWallet, has the use case's builder build a transfer from the
 * request's amount, sender, label, info and fee parameters. It then chains AddressSyncStep on the
 * built Single. Any error along the chain is turned into a value by ResultMapper, so the returned
 * Single emits instead of failing.
 */
package app.cardano.transfer

import com.example.cardano.domain.entity.AdaWallet
import cardano.TxCostParams
import cardano.TxDraft
import cardano.TxRequest
import result.OperationResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import app.wallet6.AddressSyncStep

class CardanoSendTransferMapper(
    private val useCase: CardanoTransferUseCase,
    private val request: TxRequest,
) : Function<AdaWallet, Single<OperationResult<TxDraft>>> {
    override fun apply(adaWallet: AdaWallet): Single<OperationResult<TxDraft>> {
        val feeParams = request.feeParams
        val txData = useCase.builder.buildTransfer(
            request.amount,
            request.sender,
            adaWallet,
            TxCostParams(feeParams.config, feeParams.coefficient, feeParams.constant, feeParams.limit),
            false,
            request.label,
            request.info,
        )

        return txData.flatMap(AddressSyncStep(useCase, request))
            .onErrorReturn(ResultMapper())
    }
}
