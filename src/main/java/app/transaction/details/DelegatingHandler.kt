/*
 * Adapts one target to three callbacks: frames from the image queue go into ZslControl's ring
 * buffer, refreshes fire RefreshPm's refresh action, and the two-argument apply builds a Single
 * from the selected wallet that is finished by CaseDispatcher case 0.
 */
package app.transaction.details

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import presentation.BindingHelper
import camera.ZslControl
import common.WalletDaoBase
import estimation.WalletCallable
import func.ThrowingBiFunction
import imaging.ImageQueue
import refresh.RefreshPm
import wallet.Wallet

class DelegatingHandler(@JvmField val target: Any) : ThrowingBiFunction<Any, Any, Any>, SwipeRefreshLayout.OnRefreshListener, ImageQueue.ImageListener {
    override fun onImageAvailable(reader: ImageQueue) {
        val zsl = target as ZslControl
        try {
            // A null image is skipped; an IllegalStateException while acquiring is logged and that
            // frame is dropped.
            val image = reader.acquireLatest()
            if (image != null) {
                zsl.imageRingBuffer.enqueue(image)
            }
        } catch (e1: IllegalStateException) {
            WalletDaoBase.log("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e1.message)
        }
    }

    /**
     * The event argument is unused.
     */
    override fun apply(event: Any, wallet: Any): Any {
        val selectedWallet = wallet as Wallet
        val callable = WalletCallable(selectedWallet)
        return io.reactivex.rxjava3.core.Single.fromCallable(callable).i(CaseDispatcher(selectedWallet, 0))
    }

    override fun onRefresh() {
        BindingHelper.pass(Unit, (target as RefreshPm).refreshAction)
    }
}
