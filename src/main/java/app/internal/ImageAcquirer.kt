/*
 * Serves three roles over one untyped target: an image listener for a CaptureStage, a fiat quote
 * combiner for a FiatExchange, and a transfer launcher for a TransferViewModel. Each method casts
 * target to its own type, so an instance is only usable through the role matching what it was
 * built with.
 */
package app.internal

import capture.CaptureException
import app.rx.functions.Combiner
import exchange.FiatExchange
import exchange.QuoteMapper
import fiat.Fiat
import func.ThrowingBiFunction
import func.ThrowingFunction3
import imaging.ImageSource
import receivers.ReceiverWallet
import transfer.TransferViewModel
import wallet.Wallet

class ImageAcquirer(val target: Any) : ImageSource.Listener, ThrowingBiFunction, ThrowingFunction3 {
    override fun onImageAvailable(source: ImageSource) {
        val stage = target as CaptureStage
        // A null image and an IllegalStateException from acquireLatest both become the same
        // CaptureFailure for the current request; with no current request the failure is dropped.
        try {
            val image = source.acquireLatest()
            if (image != null) {
                stage.handleImage(image)
            } else {
                val request = stage.currentRequest
                if (request != null) {
                    stage.handleFailure(
                        CaptureFailure(request.requestId, CaptureException("Failed to acquire latest image", null))
                    )
                }
            }
        } catch (e: IllegalStateException) {
            val request = stage.currentRequest
            if (request != null) {
                stage.handleFailure(
                    CaptureFailure(request.requestId, CaptureException("Failed to acquire latest image", e))
                )
            }
        }
    }

    override fun combineFiat(
        fiat: Any,
        receiverWallet: Any,
        amount: Any
    ): Any {
        val exchange = target as FiatExchange
        // Joins the receiver wallet's balance and details with a QuoteMapper built from the
        // exchange, wallet, amount and fiat; amount must be a String.
        return Combiner.combine(
            exchange.walletSource.balanceOf(receiverWallet as ReceiverWallet),
            exchange.walletSource.detailsOf(receiverWallet),
            QuoteMapper(exchange, receiverWallet, amount as String, fiat as Fiat)
        )
    }

    override fun apply(
        wallet: Any,
        p1: Any?
    ): Any {
        val viewModel = target as TransferViewModel
        // p1 must be a non-null String, or the cast fails.
        return viewModel.transferUseCase.execute(wallet as Wallet, viewModel.asset, p1 as String, viewModel.network)
    }
}
