/*
 * Ignores the incoming Long tick and emits one TokenSyncTimer result for the held wallet as a
 * single-value Single.
 */
package solana.wallet

import app.wallet9.SolanaToken
import io.reactivex.rxjava3.core.Single
import syncing.WalletSyncResult
import func.ThrowingFunction

class SolanaBalancePoller(val wallet: SolanaToken): ThrowingFunction<Long, Single<WalletSyncResult>> {
	override fun apply(it: Long): Single<WalletSyncResult> {
		return Single.just(WalletSyncResult.TokenSyncTimer(wallet))
	}
}
