/*
 * Consumer that ignores the OpenState it receives and submits a change request adding result's
 * synced wallet to the operation's wallets manager, with visibility update, change notification
 * and state saving switched on.
 */
package app.send

import request.WalletChangeRequest

internal class NotifyResultConsumer<T>(
  val operation: OpenCryptoOperation,
  val result: OpenCryptoOperation.SyncOutcome.Synced,
) : io.reactivex.rxjava3.functions.Consumer<OpenCryptoOperation.OpenState> {
  override fun accept(state: OpenCryptoOperation.OpenState) {
    val walletsManager = operation.walletsManager
    val request =
      WalletChangeRequest().apply {
        addWallets(listOf(result.syncWallet), false)

        updateVisibility = true
        notifyChanges = true
        saveState = true
      }
    walletsManager.submit(WalletChangeRequest.Apply(request))
  }
}
