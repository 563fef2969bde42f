package app.errors

import io.noone.androidwallet.R

/** An error the app can tell no more of than that something went wrong: it is shown with the generic message. */
object DefaultError {
    val message: Int = R.string.binding_global_unexpected_error
}
