/*
 * Maps the search text to true when it is non-empty, which drives searchVisible.
 */
package wallet.currency

object NonEmptyPredicate : io.reactivex.rxjava3.functions.Function<String, Boolean> {
  override fun apply(it: String): Boolean = it.isNotEmpty()
}
