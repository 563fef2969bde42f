package login

/** Where the app starts: signed out (welcome), signed in (PIN), or signed in without a PIN (PIN setup). */
enum class LoginState {
    LOGGED_OUT,
    LOGGED_IN,
    PIN_NOT_SET
}
