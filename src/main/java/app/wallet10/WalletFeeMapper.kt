/*
 * For an AdaWallet, maps the cardanoGateway fees through GetFeeUseCase.buildFeeItems, passing the
 * use case, those fees and that wallet.
 */
package app.wallet10

import fee.GetFeeUseCase

import func.ThrowingFunction
import com.example.cardano.domain.entity.AdaWallet

class WalletFeeMapper internal constructor(
    private val useCase: GetFeeUseCase
) : ThrowingFunction<AdaWallet, Any?> {

    override fun apply(adaWallet: AdaWallet): Any? {
        return this.useCase.cardanoGateway.fees
            .map { fees -> GetFeeUseCase.buildFeeItems(this.useCase, fees, adaWallet) }
    }
}
