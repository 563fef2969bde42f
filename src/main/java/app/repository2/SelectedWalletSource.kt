package app.repository2

/** Where the id of the wallet the user selected is read (the id the server's wallet paths take). */
interface SelectedWalletSource {
    /** The id of the wallet the user selected ("" when none is). */
    suspend fun getSelectedWalletId(): String
}
