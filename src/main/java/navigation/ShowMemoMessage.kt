package navigation

/** Shows [memo], the Tron resources screen's note on them (its memo row was clicked). */
data class ShowMemoMessage(val memo: String) : NavigationMessage
