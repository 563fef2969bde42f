package navigation

/** Shows the wallet's [memo] (the Tron resources screen's memo row was clicked). */
data class ShowMemoMessage(val memo: String) : NavigationMessage
