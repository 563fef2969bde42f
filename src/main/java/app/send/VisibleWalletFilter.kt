/*
 * RxJava filter that lets through only snapshots whose hidden flag is false.
 */
package app.send

import common.VisibilityState

internal object VisibleWalletFilter : io.reactivex.rxjava3.functions.Predicate<VisibilityState> {

  override fun test(snapshot: VisibilityState): Boolean {
    return !snapshot.hidden
  }
}
