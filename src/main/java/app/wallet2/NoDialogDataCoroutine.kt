/*
 * Suspends until the repository's loadData returns, then passes its result through unchanged.
 */
package app.wallet2

suspend fun Web3RequestHandlerUseCase.noDialogDataCoroutine(): Any {
    return repository.loadData()
}
