package app.async

import app.session.AccountSession
import app.wallet.sync.WalletSyncRepository
import io.reactivex.rxjava3.functions.Function

/** A step of [WalletSyncRepository]'s connection; [kind] 2 takes the token of the account's session. */
class RetryQueue(
    val repository: WalletSyncRepository,
    val kind: Int,
) : Function<AccountSession, String> {

    override fun apply(session: AccountSession): String = session.token
}
