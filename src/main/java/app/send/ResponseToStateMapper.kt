/*
 * Maps a response state to a sync result: done gives Idle, otherwise Failure with its error or a
 * new AppException.
 */
package app.send

import app.error.AppException
import func.ThrowingFunction
import syncing.WalletSyncResult

object ResponseToStateMapper : ThrowingFunction<ResponseState, WalletSyncResult> {
    override fun apply(st: ResponseState): WalletSyncResult =
        if (st.done) WalletSyncResult.Idle else WalletSyncResult.Failure(st.error ?: AppException())
}
