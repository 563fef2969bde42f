/*
 * Callback bodies that share one class, each chosen by kind and bound to the arg given at
 * construction. Kind 0 reads an asset quantity from an account balance. Kind 1 reads a state from
 * a StateMapper. Kind 2 passes a WalletKit error to a SingleEmitter. Kind 3 handles the
 * notification permission. Any other kind switch-maps an Observable through MainStreamFunction.
 * Each branch casts x and arg to its own types, so a kind paired with the wrong argument fails
 * with ClassCastException.
 */
package app.transfer

import android.os.Build
import app.common.withFallback
import app.home.ui.MainPm
import app.main.functions.MainStreamFunction
import notifications.TransactionNotificationsPm
import notifications.TransactionsScreen
import app.permissions.PermissionStatus
import app.stake.StakeState.BalanceModels
import com.reown.walletkit.client.Wallet
import io.reactivex.rxjava3.core.Observable
import notifications.StateMapper
import java.math.BigInteger

/** Shared callback body bound to [arg]; [kind] picks which one runs. */
class ActionDispatcher(private val arg: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(x: Any?): Any? = when (kind) {
        0 -> {
            val assets = (x as BalanceModels.AccountBalanceD).assets
            // Only the first asset whose unit equals arg counts, and an account without that unit
            // yields zero. For example, with arg "lovelace" and an asset list of [token 5,
            // lovelace 7], the result is 7.
            assets.firstOrNull { it.unit == arg as String }?.quantity ?: BigInteger.ZERO
        }
        1 -> {
            val owner = arg as StateMapper
            owner.state.withFallback("")
        }
        2 -> {
            val queue = arg as io.reactivex.rxjava3.core.SingleEmitter<*>
            // The emitter gets the throwable carried by the error model, not the model itself.
            val request = (x as Wallet.Model.Error).throwable
            // RxJavaPlugins.onError runs only when queue.tryOnError returns false for the request.
            if (!queue.tryOnError(request)) {
                io.reactivex.rxjava3.plugins.RxJavaPlugins.onError(request)
            }
            Unit
        }
        3 -> {
            val screen = arg as TransactionsScreen
            // The notification permission only has to be requested from Android 13 on
            if (Build.VERSION.SDK_INT >= 33) {
                screen.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
            } else {
                // Below API 33 no launcher is started. The permission state and
                // PermissionStatus.GRANTED are passed straight to this call instead.
                Qp.b_2.c(
                    (screen.presentationModel as TransactionNotificationsPm).permissionState,
                    PermissionStatus.GRANTED
                )
            }
            Unit
        }
        else -> (x as Observable<Any>).switchMap(MainStreamFunction(arg as MainPm, 17))
    }
}
