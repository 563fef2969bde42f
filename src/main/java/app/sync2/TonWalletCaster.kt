/*
 * Casts a generic wallet to TonWallet; the cast throws for null or any other wallet type.
 */
package app.sync2

import wallet.Wallet
import func.ThrowingFunction
import ton.transfer.TonWallet

class TonWalletCaster : ThrowingFunction<Wallet?, TonWallet?> {
  override fun apply(tonWallet: Wallet?): TonWallet {
    return tonWallet as TonWallet
  }
}
