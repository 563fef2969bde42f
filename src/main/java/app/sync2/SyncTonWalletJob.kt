/*
 * Fetches the wallet's addresses from the owner's gateway, then passes them back to
 * updateAddresses.
 */
package app.sync2

import ton.transfer.TonWallet

class SyncTonWalletJob(
  private val owner: SyncTonWallet,
  private val wallet: TonWallet
) {
  suspend operator fun invoke() {
    val addresses = owner.tonGateway.getAddresses(wallet)
    owner.tonGateway.updateAddresses(addresses, null)
  }
}
