/*
 * Tracks push delivery and open events and routes a tapped notification to an activity. Each
 * delivery id passes isDuplicate first, which keeps the ten most recent ids in a shared cache so
 * that repeats are dropped. A tapped intent is unpacked into a NotificationPayload.
 * openNotification then records the open, resolves the payload link through the IntentResolver and
 * starts the chosen activity with the payload attached.
 */
package push.notification

import analytics.events.EventType
import analytics3.EventTracker
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.settings.ToggleState
import inapp.InAppModule
import io.customer.messagingpush.activity.NotificationClickReceiverActivity
import logging.SdkLogger
import push.behavior.LaunchBehavior
import push.intent.IntentResolver
import push.model.NotificationPayload

class PushNotificationHandler(
    private val logger: SdkLogger,
    private val config: ToggleState,
    private val linkRouter: IntentResolver,
    private val eventTracker: EventTracker,
) : PushHandler {
    override fun trackDelivered(
        deliveryId: String,
        deliveryToken: String,
    ) {
        // isDuplicate runs before the enabled check, so the id enters the cache even while
        // tracking is off.
        if (!isDuplicate(deliveryId) && config.enabled) {
            eventTracker.track(EventType.delivered, deliveryId, deliveryToken)
        }
    }

    override fun handleNotificationIntent(
        activity: NotificationClickReceiverActivity,
        intent: Intent,
    ) {
        try {
            // Above TIRAMISU the payload comes from PayloadExtractor; otherwise it is read as a
            // Parcelable and cast, giving null if it is another type or the extras are missing.
            val payload =
                intent.extras?.let { extras ->
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                        PayloadExtractor.extract(extras)
                    } else {
                        extras.getParcelable<Parcelable>("CIO_NotificationPayloadExtras") as? NotificationPayload
                    }
                }
            if (payload != null) {
                openNotification(activity, payload)
            } else {
                logger.error("Payload is null, cannot handle notification intent")
            }
        } catch (throwable: Throwable) {
            // Any failure while reading or opening is logged and swallowed, so the receiving
            // activity never sees the exception.
            logger.error("Failed to process notification intent: ${throwable.message}")
        }
    }

    override fun trackDeliveryFromIntent(intent: Intent) {
        val extras = intent.extras
        val deliveryId = extras?.getString("CIO-Delivery-ID")
        val deliveryToken = extras?.getString("CIO-Delivery-Token")
        // Delivery is not tracked if either of these values is null.
        // Both fields are required to track delivery events.
        if (deliveryId != null && deliveryToken != null) {
            if (!isDuplicate(deliveryId) && config.enabled) {
                eventTracker.track(EventType.delivered, deliveryId, deliveryToken)
            }
        }
    }

    /**
     * Serializes the check-then-insert on the cache for calls on this handler.
     */
    @Synchronized
    fun isDuplicate(deliveryId: String): Boolean {
        // Blank ids count as duplicates, so they are never tracked.
        if (deliveryId.isBlank()) {
            logger.debug("Received message with empty deliveryId")
            return true
        }
        val deliveredCIOMessages = PushHandler.DeliveryIdCache.deliveryIds
        if (deliveredCIOMessages.contains(deliveryId)) {
            logger.debug("Received duplicate message with deliveryId: $deliveryId")
            return true
        }
        // Keep only the last 10 deliveryIds
        if (deliveredCIOMessages.size >= 10) {
            // Newest ids sit at the front, so the oldest is evicted: with ten cached, a new id
            // drops the last one and the size stays ten.
            deliveredCIOMessages.removeLast()
        }
        deliveredCIOMessages.addFirst(deliveryId)
        logger.debug("Received new message with deliveryId: $deliveryId")
        return false
    }

    internal fun openNotification(
        activity: NotificationClickReceiverActivity,
        payload: NotificationPayload,
    ) {
        val deliveryId = payload.deliveryId
        val deliveryToken = payload.deliveryToken

        if (config.enabled) {
            eventTracker.track(EventType.opened, deliveryId, deliveryToken)
        }

        // also report the open through the in-app module when it is enabled
        config.config?.let { moduleHolder ->
            val inApp = moduleHolder.module as? InAppModule ?: return@let
            // Any other module type casts to null and is skipped.
            if (inApp.isEnabled(inApp.settings)) {
                inApp.analytics?.sdk?.tracker()?.track(EventType.opened, deliveryId, deliveryToken)
            }
        }
        // get link from payload
        val link = payload.link.takeUnless { it.isNullOrBlank() }
        // first try to resolve the link itself
        val localLinkIntent = link?.let { linkRouter.resolveLink(activity, it) }
        // The fallback is tried only when the link itself did not resolve; a null or blank link
        // skips both and goes to the default intent. A fallback intent is started as returned,
        // without the payload extra or the flags set below.
        if (localLinkIntent == null) {
            // if that failed, try the fallback resolution of the link
            val fallbackIntent = link?.let { linkRouter.resolveFallbackLink(activity, it) }
            if (fallbackIntent != null) {
                activity.startActivity(fallbackIntent)
                return
            }
        }

        // otherwise, use the default intent
        val defaultIntent = linkRouter.resolveDefault(activity)

        // Prefers the resolved link intent over the default; if both are null, nothing is
        // launched.
        val targetIntent = localLinkIntent ?: defaultIntent ?: return

        // Stored under the same key that handleNotificationIntent reads the payload from on older
        // API levels.
        targetIntent.putExtra("CIO_NotificationPayloadExtras", payload)

        logger.info("Dispatching notification with link $link to intent: $targetIntent with behavior: ${LaunchBehavior.ACTIVITY_PREVENT_RESTART}")
        // Assigning flags replaces any flags the resolver set; SINGLE_TOP reuses the target if it
        // is already on top.
        targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivity(targetIntent)
    }
}
