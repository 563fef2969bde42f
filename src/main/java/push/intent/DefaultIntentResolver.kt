/*
 * Builds the Intent that runs when a push notification is tapped, from the link it carries or from
 * the host app's launcher entry. resolveViewIntent keeps the link inside the host app.
 * resolveFallbackIntent lets any installed app handle the link. resolveLaunchIntent opens the app
 * itself. The view and fallback methods log an error and return null when no activity can take the
 * intent.
 */
package push.intent

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import app.logging.SdkLogger
import app.settings.ToggleState
import io.customer.messagingpush.activity.NotificationClickReceiverActivity

class DefaultIntentResolver(
    private val logger: SdkLogger,
    config: ToggleState,
) : IntentResolver {

    override fun resolveViewIntent(
        activity: NotificationClickReceiverActivity,
        link: String,
    ): Intent? {
        val uri: Uri = Uri.parse(link)
        // Pinning the package means only the host app's own activities can match, so an outside
        // browser never gets the link here.
        val viewIntent = Intent(Intent.ACTION_VIEW, uri).apply {
            setPackage(activity.packageName)
        }
        if (viewIntent.resolveActivity(activity.packageManager) == null) {
            // Calling apply on null runs the logging block and still yields null, so the caller
            // gets null after the error is logged.
            return null.apply {
                logger.error("No supporting activity found in host app for link received in push notification $link")
            }
        }
        return viewIntent
    }

    override fun resolveFallbackIntent(
        activity: NotificationClickReceiverActivity,
        link: String,
    ): Intent? {
        val uri: Uri = Uri.parse(link)
        val fallbackIntent = Intent(Intent.ACTION_VIEW, uri)
        val packageManager: PackageManager = activity.packageManager

        // Lists every activity that accepts ACTION_VIEW for this URI with the default category.
        // Android 13 (TIRAMISU) and later take the flags as a ResolveInfoFlags object, and older
        // versions take the deprecated int overload.
        val resolveInfoList: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.queryIntentActivities(
                fallbackIntent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.queryIntentActivities(fallbackIntent, PackageManager.MATCH_DEFAULT_ONLY)
        }
        if (resolveInfoList.isNotEmpty()) {
            // The intent is tied to the first match's package. With no matches it stays unpinned,
            // so the system chooses the handler, or the check below returns null.
            fallbackIntent.setPackage(resolveInfoList.first().activityInfo.packageName)
        }

        if (fallbackIntent.resolveActivity(packageManager) == null) {
            return null.apply {
                logger.error("No supporting application found for link received in push notification: $link")
            }
        }
        return fallbackIntent
    }

    override fun resolveLaunchIntent(
        activity: NotificationClickReceiverActivity,
    ): Intent? {
        // PackageManager returns null when the package has no launcher activity, so this method
        // can also yield null.
        return activity.packageManager
            .getLaunchIntentForPackage(activity.packageName)
    }
}
