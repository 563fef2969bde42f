package login

import io.reactivex.rxjava3.functions.Function

/** Whether the login data is empty, as the state the app starts in. */
object LoginStateMapper : Function<Boolean, LoginState> {
    override fun apply(isEmpty: Boolean): LoginState = if (isEmpty) LoginState.LOGGED_OUT else LoginState.LOGGED_IN
}
