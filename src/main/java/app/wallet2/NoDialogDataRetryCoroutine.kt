/*
 * Same body as noDialogDataCoroutine: suspends on the repository's loadData once per call and
 * returns its result as is.
 */
package app.wallet2

suspend fun Web3RequestHandlerUseCase.noDialogDataRetryCoroutine(): Any {
    return repository.loadData()
}
