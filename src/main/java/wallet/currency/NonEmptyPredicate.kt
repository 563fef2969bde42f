package wallet.currency

object NonEmptyPredicate : jn.l_2<String, Boolean> {
  /**
   * Empty text gives false, which hides the clear button through searchVisible.
   */
  override fun apply(it: String): Boolean = it.isNotEmpty()
}
