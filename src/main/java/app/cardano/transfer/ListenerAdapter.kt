/*
 * One class implements several unrelated callbacks, and each casts the held target to the type it
 * needs. It builds a ChangeAddress from two chains and an AdaWallet's stake key, turns on a camera
 * flash, and runs a Callable for an Rx Single. It also answers a web view permission request and
 * handles swipe-to-refresh. Only callbacks matching the target's real type can run; the others
 * throw ClassCastException. The kind number matters only to onRefresh.
 */
package app.cardano.transfer

import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import presentation.BindingHelper
import app.web.WebViewFragment
import camera.CameraCaptureDefaults
import com.example.cardano.domain.entity.AdaWallet
import cardano.ChangeAddress
import chain.Chain
import concurrent.FutureResult
import errors.CallbackException
import futures.AsyncTransform
import app.home.ui.MainFragment
import app.home.ui.MainPm
import io.noone.androidwallet.ui.wallet_details.wallet.WalletScreen
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.BiFunction
import java.util.concurrent.Callable
import kotlinx.coroutines.launch

class ListenerAdapter(
    private val target: Any,
    private val kind: Int,
) : BiFunction<Chain, Chain, ChangeAddress>,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Map<String, Boolean>>,
    SingleOnSubscribe<Any>,
    AsyncTransform {

    /**
     * Pairs the input and stake chains with the wallet's stake key; target must be an AdaWallet.
     */
    override fun apply(inChain: Chain, stakeChain: Chain): ChangeAddress {
        val wallet = target as AdaWallet
        return ChangeAddress(inChain, wallet.stakeKey, stakeChain)
    }

    /**
     * Target must be a FlashTask; the returned FutureResult comes from enabling its control's
     * flash.
     */
    override fun apply(input: Any?): FutureResult {
        val task = target as CameraCaptureDefaults.FlashTask
        return task.control.flash.enable(true)
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<Any>) {
        val callable = target as Callable<Any>
        // Only CallbackException is passed to onError; any other exception from call() propagates
        // out of subscribe.
        try {
            emitter.onSuccess(callable.call())
        } catch (e: CallbackException) {
            emitter.onError(e)
        }
    }

    override fun onActivityResult(result: Map<String, Boolean>) {
        val permissionsActivity = target as WebViewFragment
        val permissionRequest = permissionsActivity.permissionRequest

        // Nothing happens when the fragment has no pending request.
        if (permissionRequest != null) {

            // Grants all requested resources when the result is empty or contains no false value.
            // For example, {CAMERA=true} grants.
            if (result.isEmpty() || !result.values.any { it == false }) {
                permissionRequest.grant(permissionRequest.resources)
            } else {
                // Collects the denied permission names in result order so they can be reported.
                val forbiddenPermissions: MutableMap<String, Boolean> = LinkedHashMap()

                for ((key, value) in result) {
                    if (value == false) {
                        forbiddenPermissions[key] = value
                    }
                }

                // Reports the denied names to browserPm before denying; the pending request stays
                // set in this branch.
                if (forbiddenPermissions.keys.isNotEmpty()) {
                    permissionsActivity.browserPm.send(forbiddenPermissions.keys.toList())

                    permissionRequest.deny()
                } else {
                    permissionRequest.deny()
                    permissionsActivity.permissionRequest = null
                }
            }
        }
    }

    override fun onRefresh() {
        // Kind 1 refreshes a WalletScreen's view model; any other value treats target as a
        // MainFragment and binds Unit to its presenter's stakingUpdates.
        when (kind) {
            1 -> {
                val model = (target as WalletScreen).viewModel()
                // Launching in viewModelScope ties the refresh to the view model, so it is
                // cancelled when the view model is cleared.
                model.viewModelScope.launch {
                    model.refresh()
                }
            }

            else -> {
                val mainActivity = target as MainFragment
                BindingHelper.bind(Unit, (mainActivity.pm() as MainPm).stakingUpdates)
            }
        }
    }
}
