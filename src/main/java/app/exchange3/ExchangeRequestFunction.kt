/*
 * Builds an EXCHANGE SwapRequest from the chosen wallet's asset, the target asset, the send amount
 * and the option kind, then submits it through the gateway interactor's swap service. Every
 * wrapper must hold a value, since each is unwrapped with !!. The submit result is chained through
 * n and l with exchangeScope before being returned.
 */
package app.exchange3

import common.EventWrapper
import func.ThrowingFunction4
import java.math.BigDecimal
import option.AssetOption
import option.OptionKind
import service.SwapService
import swap.SwapRequest
import wallet.Wallet

class ExchangeRequestFunction(
    val exchangeGateway: ExchangeGateway,
    val exchangeScope: EventWrapper<*>,
) : ThrowingFunction4<EventWrapper<Wallet>, EventWrapper<AssetOption>, EventWrapper<BigDecimal>, EventWrapper<OptionKind>, Any> {

    override fun apply(
        selectedWallet: EventWrapper<Wallet>,
        selectedAsset: EventWrapper<AssetOption>,
        sendInput: EventWrapper<BigDecimal>,
        optionKind: EventWrapper<OptionKind>
    ): Any {
        val interactor = exchangeGateway.exchangeInteractor
        val value = sendInput.value!!

        val assetId = selectedWallet.value!!.assetId()
        val value2 = selectedAsset.value!!.asset.assetId
        val value3 = optionKind.value!!

        // The option kind goes into the request as its name string, so the request carries that
        // text rather than the object itself.
        return (interactor.swapService as SwapService)
            .submit(
                SwapRequest(
                    SwapRequest.RequestType.EXCHANGE,
                    value,
                    assetId, value2, value3.name
                )
            )
            .n(exchangeScope)
            .l(exchangeScope)
    }

}
