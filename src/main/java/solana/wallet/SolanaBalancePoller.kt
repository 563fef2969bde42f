package solana.wallet

import app.wallet9.SolanaToken
import io.reactivex.rxjava3.core.v_2
import syncing.WalletSyncResult
import func.ThrowingFunction

class SolanaBalancePoller(val wallet: SolanaToken): ThrowingFunction<Long, v_2<WalletSyncResult>> {
	/**
	 * The tick value is ignored; each tick yields a result for the same wallet.
	 */
	override fun apply(it: Long): v_2<WalletSyncResult> {
		return v_2.h(WalletSyncResult.TokenSyncTimer(wallet))
	}
}
