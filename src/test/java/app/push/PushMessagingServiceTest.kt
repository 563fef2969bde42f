/*
 * Onboards a fresh install, creates PushMessagingService with Robolectric and hands it a data-only
 * RemoteMessage. It then reads the posted notification from the shadow NotificationManager and
 * passes that notification's content intent to the running activity as a new intent, expecting the
 * inbox screen. tearDown closes the server and uninstalls the app.
 */
package app.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import com.google.firebase.messaging.RemoteMessage
import notifications.NotificationsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.ApiServer
import testing.AppFlow

/** A push delivered to the messaging service is notified; tapping the notification opens the inbox from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class PushMessagingServiceTest {

    private val server = ApiServer()

    @After
    fun tearDown() {
        server.close()
        AppFlow.uninstall()
    }

    @Test
    fun aPushIsNotifiedAndItsTapOpensTheInbox() {
        AppFlow.freshInstall()
        val running = AppFlow.onboard("123456")
        val service = Robolectric.buildService(PushMessagingService::class.java).create().get()

        // The "title" and "body" data keys become the notification's title and text, checked
        // below.
        service.onMessageReceived(RemoteMessage.Builder("wallet@fcm.googleapis.com").addData("title", "Price alert").addData("body", "ETH is up 5%").build())

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also asserts that exactly one notification was posted.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Price alert", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("ETH is up 5%", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // savedIntent is the Intent wrapped by the notification's PendingIntent, replayed here as
        // a tap would deliver it.
        running.newIntent(shadowOf(shown.contentIntent).savedIntent)
        AppFlow.awaitScreen<NotificationsFragment>(running.get())
    }
}
