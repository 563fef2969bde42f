/*
 * A Timber tree that sends only error-priority logs that carry a throwable to Firebase Crashlytics
 * and drops every other log call.
 */
package app.wallet.handlers

import timber.log.Timber

class CrashReportingTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // 6 is Log.ERROR
        if (priority == 6 && t != null) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(t)
        }
    }
}
