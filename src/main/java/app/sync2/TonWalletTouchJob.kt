/*
 * Sends the current time in milliseconds to the owner's gateway through touch.
 */
package app.sync2

class TonWalletTouchJob(private val owner: SyncTonWallet) {
  suspend operator fun invoke() {
    owner.tonGateway.touch(System.currentTimeMillis(), null)
  }
}
