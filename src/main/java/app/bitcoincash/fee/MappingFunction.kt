/*
 * Serves as three callback interfaces at once, with kind choosing what the two-argument apply
 * does. With kind 0, also set by the secondary constructor, which ignores its transactionFactory,
 * it picks unspent outputs for a BchSendRequest, builds a transaction with each input's signing
 * key and returns a BchTransactionPayload; with any other kind it zips buy-option data from a
 * BuyOptionsLoader into a Single. c forwards a Bundle through the state's a field, and the
 * one-argument apply turns an error into SendState.Ready, so state must be of the type each entry
 * point casts to.
 */
package app.bitcoincash.fee

import android.os.Bundle

import assets.Asset
import app.async.FieldElement
import app.bitcoincash.send.BchSendRequest
import app.buy.BoundFunction
import app.buy.BuyOptionsLoader
import app.codec.CodecDefault
import app.mapper.NotificationMapper
import app.state.Selection
import app.state.SendState
import app.support.HexUtils
import app.transaction.BchTransactionPayload
import app.transaction.TransactionPayload
import app.tx.TransactionBuilder
import app.tx.script.ScriptFactory
import app.tx.script.SignatureFactory
import app.wallet.address.AddressDecoder
import app.wallet.address.CashAddress
import app.wallet.params.ChainParams
import app.wallet.util.WalletUtils
import app.wallet.utxo.UtxoEntry
import d6.a_2

import io.reactivex.rxjava3.core.Single

import java.math.BigDecimal
import java.util.ArrayList

import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function


/**
 * kind 0 builds a signed transaction; any other kind loads buy options. c and the one-argument apply use state
 * whatever kind is.
 */
class MappingFunction(private val state: Any?, private val kind: Int) : BiFunction<Any, Any, Any>, a_2, Function<Throwable, Any> {

    constructor(request: BchSendRequest, transactionFactory: BchCreateTransaction) : this(request, 0)

    override fun apply(first: Any, second: Any): Any {
        return when (kind) {
            0 -> {
                var changeAddress = first as String
                val utxoList = second as List<UtxoEntry>
                val request = state as BchSendRequest
                // Amounts become satoshis by shifting eight decimal places, e.g. 0.015 becomes
                // 1500000; the fee is the selected fee rate's value shifted the same way.
                val amountInSat = request.amount.scaleByPowerOfTen(8)
                val feeInSat = request.feeRate.selected().value()
                    .scaleByPowerOfTen(8)
                val inputs = ArrayList<UtxoEntry>()
                var inputTotal = BigDecimal.ZERO
                val minimumInput =
                    amountInSat.add(feeInSat).add(BigDecimal.valueOf(1000L))
                // Outputs are taken in list order until their sum exceeds amount + fee + 1000,
                // e.g. more than 1502000 for amount 1500000 and fee 1000; if the list never gets
                // there, every output is used.
                for (utxo in utxoList) {
                    inputTotal = inputTotal.add(BigDecimal(utxo.value))
                    inputs.add(utxo)
                    if (inputTotal > minimumInput) {
                        break
                    }
                }
                // Cash addresses are converted to the legacy format for the builder
                var recipientAddress = request.recipientAddress
                if (WalletUtils.isBitcoinCashAddress(recipientAddress)) {
                    recipientAddress = CashAddress(
                        ChainParams.DEFAULT,
                        AddressDecoder.decode(recipientAddress)
                    ).legacyFormat.value
                }
                if (WalletUtils.isBitcoinCashAddress(changeAddress)) {
                    changeAddress = CashAddress(
                        ChainParams.DEFAULT,
                        AddressDecoder.decode(changeAddress)
                    ).legacyFormat.value
                }

                // build the transaction
                val transactionBuilder = TransactionBuilder(
                    CodecDefault(0),
                    ScriptFactory(),
                    SignatureFactory(),
                    NotificationMapper(0),
                    ChainParams.DEFAULT
                )
                // Each input's hash is decoded from hex and reversed before being passed with its
                // output index, script, value and signing key.
                for (input in inputs) {
                    TransactionBuilder.addInput(
                        transactionBuilder,
                        HexUtils.hexToBytes(input.txHash).reversedArray(),
                        input.outputIndex,
                        input.script,
                        input.value.toLong(),
                        input.signingKey
                    )
                }
                // toLong drops any fraction left after the shift, so the builder gets whole
                // satoshis.
                transactionBuilder.setFee(feeInSat.toLong())
                transactionBuilder.changeAddress = changeAddress
                transactionBuilder.addOutput(amountInSat.toLong(), recipientAddress)
                val transaction = transactionBuilder.build()
                // inputs.last() would throw NoSuchElementException if utxoList were empty, as no
                // input would have been added.
                val lastUsedInput = inputs.last() as UtxoEntry
                // The sender address in the payload comes from the key of the last entry of
                // inputs, written in cash format.
                val inputAddress =
                    CashAddress(ChainParams.DEFAULT, lastUsedInput.signingKey.publicKey.keyHash())
                        .bchFormat.value
                // The payload keeps the recipient address as written in the request, not the
                // legacy form given to the builder, and zero as its second amount.
                BchTransactionPayload(
                    inputAddress,
                    request.recipientAddress,
                    transaction.txId.toString(),
                    request.amount,
                    BigDecimal.ZERO,
                    transaction.rawHex(),
                    request.asset,
                    null
                )
            }
            else -> {
                val selectedProvider = first as Selection
                val selectedAsset = second as Selection
                val loader = state as BuyOptionsLoader
                // Four repository streams and the quote for the selected asset are combined by
                // Single.zip with BoundFunction. selectedAsset.value must be a non-null Asset, or this
                // throws.
                val providers = loader.repository.providers().firstOrError()
                val repository = loader.repository
                val assets = repository.assets().firstOrError()
                val countries = repository.countries().firstOrError()
                val paymentMethods = repository.paymentMethods().firstOrError()
                val asset = selectedAsset.value!! as Asset
                // Each source contributes its first item via firstOrError, so an empty stream
                // fails the zip; BoundFunction combines the five results with both selections, and
                // flatMap hands that to FieldElement(loader, 8).
                val resultFromFlowables = Single.zip(
                    providers,
                    assets,
                    countries,
                    paymentMethods,
                    loader.quoteService.quote(asset.code, false),
                    BoundFunction(selectedProvider, selectedAsset)
                )
                val fieldElement = FieldElement(loader, 8)
                resultFromFlowables.flatMap(fieldElement)
            }
        }
    }

    override fun c(bundle: Bundle?) {
        (state as b6.c_2).a.c(bundle)
    }

    /**
     * The error itself is dropped; the stream goes on with a Ready state built from state, which
     * must be a TransactionPayload here.
     */
    override fun apply(throwable: Throwable): Any {
        return SendState.Ready(state as TransactionPayload)
    }
}
