package app.send

import common.VisibilityState

internal object VisibleWalletFilter : jn.m_2<VisibilityState> {

  /**
   * Only snapshots that are not hidden pass.
   */
  override fun test(snapshot: VisibilityState): Boolean {
    return !snapshot.hidden
  }
}
