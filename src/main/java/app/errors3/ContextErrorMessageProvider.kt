/*
 * Picks a localized message for an error: ApiError2 gets the invalid-message string, OfflineError
 * gets the no-internet string, and every other throwable falls back to AnalyticsTracker's message.
 */
package app.errors3

import android.content.Context
import app.errors2.ApiError2
import app.errors2.OfflineError
import io.noone.androidwallet.R
import messages.AnalyticsTracker

class ContextErrorMessageProvider(val context: Context) :
    AnalyticsTracker(context) {
    override fun errorMessage(error: Throwable): String {
        if (error is ApiError2) {
            return context.getString(R.string.InvalidMsg)
        }
        return if (error is OfflineError) {
            context.getString(R.string.no_internet_connection)
        } else super.errorMessage(error)
    }
}
