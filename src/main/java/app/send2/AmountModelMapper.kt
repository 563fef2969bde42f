/*
 * Works out how much a send-all could move from the current wallet and turns that into a
 * SendFeeResult. The available amount is chosen by wallet kind and fee source. A non-positive
 * amount leads through AddressLoadMapper to NotEnoughError, and an unconfirmed ADA wallet leads to
 * NeedConfirmation. Any other amount is converted to fiat and wrapped by PendingAmountMapper.
 */
package app.send2

import app.fallback.ConversionFallback
import app.notification.NotificationParams
import app.send.Conversion
import com.example.cardano.domain.entity.AdaWallet
import app.wallet7.RippleWallet
import asset.AssetCategory
import streams.Streams as ErrorMapper
import app.alerts.Fee
import core.fee.source.FeeSource
import func.ThrowingFunction
import io.reactivex.rxjava3.core.Single
import send.model.SendAllConfirmModel
import send.model.SendFeeResult
import java.math.BigDecimal

class AmountModelMapper(
    val presenter: AmountSendPresenter,
) : ThrowingFunction<SendAllConfirmModel, Single<SendFeeResult>> {

    override fun apply(model: SendAllConfirmModel): Single<SendFeeResult> {

        // Requires a fee to be set: the !! throws when model.fee.value is null, which is the case
        // ResolvedAssetPredicate tests for.
        val token = model.fee.value!!

        val feeSource = token.source()

        val wallet = presenter.state.currentWallet()

        // Branches are checked in order, so a TOKEN wallet keeps its full balance even when its
        // fee source is disabled or unavailable.
        val amountAvailable =
            when {
                wallet.category == AssetCategory.TOKEN ->
                    wallet.balance

                wallet is RippleWallet && token is Fee.Custom -> {

                    val balance = wallet.balance

                    val fee = feeSource.amount().amount()

                    val availableAfterFee = balance.subtract(fee)

                    // Example: a balance of 25, a fee of 0.000012 and rawValue 10000000 with scale
                    // 6 give a reserve of 10, which leaves 14.999988 available.
                    val staticReserve =
                        BigDecimal(token.rawValue)
                            .movePointLeft(token.scale)

                    availableAfterFee.subtract(staticReserve)
                }

                // The value -1 only serves to force the not-enough branch below.
                feeSource is FeeSource.Disabled ||
                    feeSource is FeeSource.Unavailable ->
                    BigDecimal.valueOf(-1L)

                else ->
                    wallet.balance.subtract(
                        feeSource.amount().amount()
                    )
            }

        val needConfirm =
            wallet is AdaWallet && !model.isConfirmed


        return when {

            // This is checked before needConfirm, so an ADA wallet with nothing available gets the
            // error, not the prompt.
            amountAvailable <= BigDecimal.ZERO -> {

                // Resolves a wallet starting from walletSubject and hands it to AddressLoadMapper,
                // so the error carries that wallet's short name.
                val walletSubject = presenter.state.walletSubject

                ErrorMapper.firstOrError(walletSubject, walletSubject)
                    .flatMap(NotificationParams(presenter, 15))
                    .flatMap(
                        AddressLoadMapper(
                            feeSource,
                            token
                        )
                    )
            }

            needConfirm ->
                Single.just(
                    SendFeeResult.NeedConfirmation(feeSource, token)
                )

            else -> {

                // Conversion errors are replaced by a ConversionFallback value, so this Single
                // still reaches PendingAmountMapper, which pairs the fiat result with the crypto
                // amount available.
                presenter.router
                    .convert(
                        amountAvailable,
                        wallet,
                        Conversion.Direction.TO_FIAT
                    )
                    .onErrorReturn(ConversionFallback(5))
                    .map(
                        PendingAmountMapper(
                            wallet,
                            feeSource,
                            token,
                            amountAvailable
                        )
                    )
            }
        }
    }
}
