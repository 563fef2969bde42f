/*
 * Pairs the list items to render with the request's view state.
 */
package app.walletconnect.sessionrequest

import app.list.ListItem

data class WcRequestViewModel(val content: List<ListItem>, val state: RequestViewState)
