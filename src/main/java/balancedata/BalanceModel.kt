package balancedata

/** A balance as a source gives it to the balance dialog: its text as shown. */
data class BalanceModel(val text: String)
