package app.walletconnect.sessionrequest

import app.internal.ListItem

/**
 * The presenter sets Loading, then Idle for the preview, and Processing after approval.
 */
data class WcRequestViewModel(val content: List<ListItem>, val state: RequestViewState)
