/*
 * Suspends on reading every row from transactionDao and returns them untyped.
 */
package app.wallet10

internal suspend fun PostPublicKeysUseCase.publicKeyPostSyncContinuation(): Any? {
    return this.transactionDao.getAll()
}
