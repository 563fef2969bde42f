/*
 * Holds the socket, repository and controller that wallet sync uses, plus a handler bound to the
 * controller. Its nested filter turns a raw array of event wrappers into the wallets they carry.
 */
package app.wallet10

import common.EventWrapper
import socket.SocketInteractor
import app.ui.callbacks.SwitchFunction
import wallet.Wallet
import wallets.WalletsRepository
import app.wallet.domain.WalletController
import func.ThrowingFunction

class WalletSyncController(
    val socketInteractor: SocketInteractor,
    val walletsRepository: WalletsRepository,
    val walletController: WalletController
) {

    // Handler bound to this controller; 8 is its id within SwitchFunction.
    val callback = SwitchFunction(this, 8)

    /**
     * Keeps only wrappers whose present flag is set and unwraps each value as a Wallet, preserving
     * array order.
     */
    class WalletUpdatesFilter : ThrowingFunction<Array<out Any>, List<Wallet>> {

        // Any element that is not an EventWrapper throws ClassCastException; a present wrapper
        // with a null value throws NullPointerException at !!.
        override fun apply(updates: Array<out Any>) = updates.asList()
            .filter { (it as EventWrapper<*>).present }
            .map { (it as EventWrapper<*>).value!! as Wallet }

        companion object {
            /**
             * The filter holds no state, so one shared instance serves every caller.
             */
            val instance = WalletUpdatesFilter()
        }

    }

}
