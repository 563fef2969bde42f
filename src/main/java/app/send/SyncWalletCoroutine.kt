/*
 * Calls the use case's sessionCodec.execute with a fixed value and the request's addressType.
 */
package app.send

class SyncWalletCoroutine(private val useCase: SyncBtcWalletUseCase, private val request: WalletSyncRequest) {
    suspend fun invoke() {
        useCase.sessionCodec.execute(
            Zn.y_2.e,
            request.addressType
        )
    }
}
