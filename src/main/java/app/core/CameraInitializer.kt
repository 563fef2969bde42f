/*
 * Bridges callback-style work into futures and computes fee estimates, with the behavior chosen by
 * the integer code given at construction. As a resolver, code 0 hands the completer out through an
 * AtomicReference. Any other code starts camera initialization under the setup lock and finishes
 * the completer through a callback once the initialize step completes. As a three-argument
 * function, it casts its inputs and asks the view model's fee provider for an estimate.
 */
package app.core

import adapter.AsyncStep
import app.alerts.Fee
import concurrent.FutureBridge
import executors.DirectExecutors
import app.fee.FeeViewModel
import func.ThrowingFunction3
import futures.ChainedFuture
import futures.FutureUtils
import futures.ReadyFuture
import provider.CameraSetup
import provider.InitializeCallback
import provider.InitializeStep
import result.Some
import transfer.TransferType
import wallet.Wallet
import java.math.BigDecimal
import java.util.concurrent.atomic.AtomicReference

class CameraInitializer(private val code: Int, private val first: Any, private val second: Any) :
    FutureBridge.Resolver<Any?>, ThrowingFunction3 {
    override fun resolve(completer: FutureBridge.Completer<Any?>): Any {
        when (code) {
            // Stores the completer so that other code holding the same reference can complete it
            // later.
            0 -> {
                (first as AtomicReference<Any>).set(completer)
                return "${second as String}-status"
            }

            else -> {
                val setup = first as CameraSetup
                val config = second as CameraSetupConfig
                synchronized(setup.lock) {
                    val chain = ChainedFuture.from(ReadyFuture.Success.EMPTY)
                    val step = AsyncStep(InitializeStep(config), 2)
                    val initialized = FutureUtils.thenAsync(chain, step, DirectExecutors.direct())
                    val callback = InitializeCallback(completer, config)
                    val callbackExecutor = DirectExecutors.direct()
                    // When the chained future finishes, its outcome goes to the callback, which
                    // holds the completer and config.
                    initialized.addListener(FutureUtils.CallbackRunner(initialized, callback), callbackExecutor)
                }
                return "ProcessCameraProvider-initializeCameraX"
            }
        }
    }

    override fun apply(wallet: Any?, amount: Any?, transferType: Any?): Any? {
        wallet as Wallet
        amount as BigDecimal
        transferType as TransferType
        val viewModel = first as FeeViewModel
        val fee = Some(second as Fee)
        return viewModel.feeProvider.estimate(wallet, amount, fee, transferType)
    }
}
