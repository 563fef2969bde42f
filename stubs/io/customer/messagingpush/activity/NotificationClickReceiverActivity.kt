// Stand-in for io.customer.messagingpush.activity.NotificationClickReceiverActivity (customer.io push, not served
// by any registry). Push is a remote service: this is the plain trampoline activity a notification click opens.
// The app's push handlers read its package name and package manager and start the target activity from it;
// the activity itself shows nothing and closes.
package io.customer.messagingpush.activity

import android.app.Activity
import android.os.Bundle

open class NotificationClickReceiverActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()
    }
}
