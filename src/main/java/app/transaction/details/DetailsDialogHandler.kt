/*
 * Turns one callback argument into a result, with the branch chosen by kind. Each branch casts
 * both target and argument to its own types, so a wrong pairing fails with ClassCastException when
 * invoked. Kind 0 shows or hides the transaction-details action bar and pushes the payload to the
 * adapter. Kind 2 turns a PreviewInput into an ExchangePreviewData built from a preview, two
 * parameter rows and a settings block. Kind 1 and the default branch only dismiss a dialog. No
 * state is kept beyond target and kind, so one instance can be invoked any number of times.
 */
package app.transaction.details

import app.core.ExchangeParameterData
import app.core.ExchangeParameterState
import app.core.ExchangePreviewData
import app.exchange.model.ExchangeQuestion
import app.core.ExchangeSettingsData
import app.core.FormatterUtils
import app.core.PreviewInput
import app.core.StateUpdate
import app.core.TxPreviewHolder
import app.core.toAssetAddress
import app.core.toParameterState
import app.core.toWalletAddress
import app.exchange2.ExchangeDialog
import app.record.ExchangeRecordDialog
import app.ui.effects.ViewUtils
import io.noone.androidwallet.R

/**
 * target and kind are fixed at construction; target must be the type the selected branch casts to:
 * fragment, dialog or preview holder.
 */
class DetailsDialogHandler(
    val target: Any,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val update = p1 as StateUpdate
                val fragment = target as TxDetailsFragment
                // binding!! throws NullPointerException if the fragment's binding is null at the
                // time of the call.
                if (update.visible)
                    ViewUtils.show(fragment.binding!!.actions)
                else
                    ViewUtils.hide(fragment.binding!!.actions)
                // The payload reaches the adapter in both the visible and the hidden case;
                // visibility only affects the actions bar.
                fragment.adapter.value.update(update.payload)
                Unit
            }
            1 -> {
                // The Unit cast only checks the argument type; the value itself is not used.
                val it = p1 as Unit
                (target as ExchangeDialog).dismiss()
            }
            2 -> {
                val details = p1 as PreviewInput
                val state = (target as TxPreviewHolder)
                val builder = state.mapper
                val txState = state.state
                // Fee lifetime as the difference of two timestamps in the fee's own units, e.g.
                // createdAt 1000 and expiredAt 61000 give 60000; it feeds the state of the fee
                // row.
                val timeout = txState.fee.expiredAt - txState.fee.createdAt

                // Both asset.value!! and price.value!! require their holders to be filled before
                // invoke, otherwise NullPointerException.
                val data = details.asset.value!!
                val exchangeAsset = data.asset

                val fiatSymbol = details.fiatSymbol
                val price = details.price
                val sendWallet = details.sendWallet
                val getAsset = details.getAsset

                val priceData = price.value!!
                val fee = priceData.fee
                val feeValue = fee.value
                val exchangeFrom = sendWallet.toWalletAddress()
                val exchangeTo = getAsset.toAssetAddress()
                // The preview combines the exchange asset, the sending wallet's name, the fee
                // value, the receiving asset code and both converted addresses; the trailing true
                // is passed through unchanged.
                val preview = builder.previewBuilder.buildPreview(
                    exchangeAsset,
                    sendWallet.name(),
                    feeValue,
                    getAsset.code,
                    exchangeFrom, exchangeTo, true
                )

                val resApp = builder.resources

                // Two rows in fixed order: first the fee as a crypto amount with no question and a
                // state derived from price and timeout, then the fiat estimate from symbol,
                // currency, rate and amount with the builder's question and an empty state.
                val params = listOf(
                    ExchangeParameterData(
                        resApp.getString(R.string.fee),
                        builder.formatAmount(sendWallet.name(), getAsset.code, fee.amount),
                        ExchangeQuestion.Empty,
                        price.toParameterState(data, timeout)
                    ),
                    ExchangeParameterData(
                        resApp.getString(R.string.est_fee),
                        builder.formatter.format(
                            fiatSymbol,
                            priceData.info.currency,
                            priceData.info.rate,
                            priceData.info.amount
                        ),
                        builder.question(),
                        ExchangeParameterState.Empty
                    )
                )

                // String.format throws if the resource template has more placeholders than the
                // single hash argument.
                val txHash = String.format(resApp.getString(R.string.details_hash), data.hash)
                // The provider line fills the template with the formatted rate first and
                // priceData.extra second, so the template's placeholder order must match.
                val assetProvider = String.format(
                    resApp.getString(R.string.details_provider),
                    FormatterUtils.formatRate(priceData.rate),
                    priceData.extra
                )

                val settings = ExchangeSettingsData(txHash, assetProvider)
                ExchangePreviewData(preview, params, settings)
            }
            else -> {
                // The default branch covers every kind other than 0, 1 and 2.
                val it = p1 as Unit
                (target as ExchangeRecordDialog).dismiss()
            }
        }
    }

}
