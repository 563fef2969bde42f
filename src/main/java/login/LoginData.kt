package login

/** The signed-in account: its id at the sign-in provider. */
data class LoginData(val accountId: String)
