package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.alerts.data.PushTokenRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.mainscreen.MainActivity
import logging.AppLog
import app.deeplink.DeepLinkManager
import wallettoken.WalletTokenApi

/**
 * Receives the app's pushes (Firebase messaging). A new token is registered for the user's wallet
 * on the app's server; a message is shown as a notification (its title and body, from the
 * notification or the data), whose tap opens MainActivity with [DeepLinkManager.EXTRA_FROM_FCM], which
 * opens the notifications.
 */
class PushMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        val component = App.appComponent
        PushTokenRepository(component.apiRetrofitProvider.get().create(WalletTokenApi::class.java), component.credentialDaoProvider.get())
            .registerPushToken(token)
            .subscribe({}, AppLog::e)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val title = message.notification?.title ?: message.data["title"] ?: getString(R.string.app_name)
        val body = message.notification?.body ?: message.data["body"]
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val id = (message.messageId ?: "$title$body").hashCode()
        val open = Intent(this, MainActivity::class.java)
            .putExtra(DeepLinkManager.EXTRA_FROM_FCM, true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val tap = PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.misc_ic_info)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setContentIntent(tap)
            .build()
        val manager = NotificationManagerCompat.from(this)
        // Without the notification permission (Android 13 and later) the message is not shown.
        if (manager.areNotificationsEnabled()) {
            try {
                manager.notify(id, notification)
            } catch (e: SecurityException) {
                AppLog.e(e)
            }
        }
    }

    private companion object {
        const val CHANNEL_ID = "push"
    }
}
