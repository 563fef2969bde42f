/*
 * Reads notification settings out of a message Bundle. Every typed getter goes through
 * getBundleValue, which tries the short "gcm.n." key first and then the long "gcm.notification."
 * form. The raw string is then parsed as an int, long, boolean or JSON array. Parse failures are
 * logged and turned into null, so callers fall back to their defaults. getLocalizedString chains
 * the plain value, then "_loc_key" and "_loc_args", resolving them through the given Resources.
 */
package app.notification

import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import org.json.JSONArray
import org.json.JSONException
import java.util.Arrays
import java.util.MissingFormatArgumentException

/**
 * Wrapper around a notification bundle that reads its params, falling back
 * from the short "gcm.n." prefix to the long "gcm.notification." one.
 */
class NotificationParams(bundle: Bundle?) {
    /**
     * Copies the bundle into a new Bundle, so later put/remove calls on the caller's bundle do not
     * show here. A null bundle throws at construction with the message "data".
     */
    private val value: Bundle = Bundle(bundle ?: throw NullPointerException("data"))

    /**
     * True for "1" or any casing of "true". A missing key gives false.
     */
    fun getBoolean(key: String): Boolean {
        return "1" == getBundleValue(key) || java.lang.Boolean.parseBoolean(getBundleValue(key))
    }

    /**
     * An absent or empty value gives null. Otherwise the value is parsed as a decimal int, so "12"
     * gives 12 and "1.5" is logged and gives null.
     */
    fun getInteger(key: String): Int? {
        val value = getBundleValue(key)

        if (value.isNullOrEmpty()) {
            return null
        }
        return try {
            value.toInt()
        } catch (e: NumberFormatException) {
            Log.w(
                "NotificationParams", "Couldn't parse value of "
                        + stripNotificationPrefix(key)
                        + "(" + value + ") into an int"
            )
            null
        }
    }

    /**
     * Expects a three-element JSON array such as ["#FF0000", 100, 200]. That example yields
     * [0xFFFF0000, 100, 200], i.e. the parsed color followed by the on and off durations.
     */
    fun getLightSettings(): IntArray? {
        val lightSettings = getJsonArray("gcm.n.light_settings") ?: return null
        var hasAllFields = false
        var alpha = 0
        var lightOnMs = 0
        var lightOffMs = 0

        try {
            // Any other length is routed to the JSONException handler, which logs and returns
            // null.
            hasAllFields = lightSettings.length() == 3

            if (!hasAllFields) {
                throw JSONException("lightSettings don't have all three fields")
            }
            val color = lightSettings.optString(0)
            // Color.parseColor throws IllegalArgumentException for strings it cannot parse, and
            // that exception is caught below.
            alpha = Color.parseColor(color)
            // Opaque black (0xFF000000) is rejected
            if (alpha == 0xFF000000.toInt()) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            // optInt yields 0 when the element is not numeric.
            lightOnMs = lightSettings.optInt(1)
            lightOffMs = lightSettings.optInt(2)
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams",
                "LightSettings is invalid: " + lightSettings
                        + ". Skipping setting LightSettings"
            )
            return null
        } catch (e: IllegalArgumentException) {
            Log.w(
                "NotificationParams", "LightSettings is invalid: "
                        + lightSettings + ". " + e.message + ". Skipping setting LightSettings"
            )
            return null
        }
        return intArrayOf(alpha, lightOnMs, lightOffMs)
    }

    /**
     * Reads "<field>_loc_args" as a JSON array and converts each element to a string. The result
     * keeps the array's order, so its elements line up with the resource's format arguments.
     */
    fun getLocArgs(field: String): Array<String?>? {
        val array = getJsonArray(field + "_loc_args")
                ?: return null

        val count = array.length()
        val locArgs = arrayOfNulls<String>(count)

        for (i in 0 until count) {
            locArgs[i] = array.optString(i)
        }
        return locArgs
    }

    /**
     * An absent or empty value and malformed JSON all give null, so callers see a single "not set"
     * case.
     */
    fun getJsonArray(name: String): JSONArray? {
        val array = getBundleValue(name)
        if (array.isNullOrEmpty()) {
            return null
        }
        return try {
            JSONArray(array)
        } catch (e: JSONException) {
            Log.w(
                "NotificationParams", "Malformed JSON for key " +
                        stripNotificationPrefix(name) + ": " + array + ", falling back to " +
                        "default"
            )
            null
        }

    }

    fun getLocKey(field: String): String? {
        return getBundleValue(field + "_loc_key")
    }

    /**
     * Parsed the same way as getInteger but as a long. A missing, empty or non-numeric value gives
     * null.
     */
    val eventTime: Long?
        get() {
            val value = getBundleValue("gcm.n.event_time")

            if (value.isNullOrEmpty()) {
                return null
            }
            return try {
                value.toLong()
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams", "Couldn't parse value of "
                            + stripNotificationPrefix("gcm.n.event_time")
                            + "(" + value + ") into a long"
                )
                null
            }
        }

    /**
     * Returns the plain value for the key, or else the string resource named by
     * its "_loc_key", formatted with its "_loc_args" if present.
     */
    fun getLocalizedString(res: Resources?, packageName: String, key: String): String? {
        var content = getBundleValue(key)
        if (!content.isNullOrEmpty()) {
            return content
        }
        val resourceName = getLocKey(key)
        if (resourceName.isNullOrEmpty()) {
            return null
        }
        // Looks up a string resource by name in packageName. A result of 0 means no such resource
        // exists.
        val resourceId = res!!.getIdentifier(resourceName, "string", packageName)
        if (resourceId == 0) {
            Log.w(
                "NotificationParams", stripNotificationPrefix(key + "_loc_key") +
                        " resource not found: " + key + " Default value will be used."
            )
            return null
        }
        val locArgs = getLocArgs(key)

        if (locArgs == null) {
            content = res.getString(resourceId)
        } else {
            content = try {
                // Formats the resource with the "_loc_args" strings. Too few arguments throw
                // MissingFormatArgumentException, which returns null instead of a partial string.
                res.getString(resourceId, *locArgs)
            } catch (e: MissingFormatArgumentException) {
                Log.w(
                    "NotificationParams", "Missing format argument for " +
                            stripNotificationPrefix(key) + ": " + Arrays.toString(locArgs) +
                            " Default value will be used.", e
                )
                return null
            }

        }
        return content
    }

    /**
     * For example, if "gcm.n.title" is absent but "gcm.notification.title" is present, the long
     * key is read. Keys without the short prefix are read unchanged.
     */
    fun getBundleValue(key: String): String? {
        var key = key
        // Fall back to the long "gcm.notification." prefix if the short key is absent
        if (!value.containsKey(key) && key.startsWith("gcm.n.")) {
            val keyNoPrefix = key.replace("gcm.n.", "gcm.notification.")
            if (value.containsKey(keyNoPrefix)) {
                key = keyNoPrefix
            }
        }
        return value.getString(key)
    }

    val vibrateTimings: LongArray?
        get() {
            // Needs at least two entries, so [100] is rejected while [100, 200] gives
            // longArrayOf(100, 200). Non-numeric entries become 0 through optLong.
            val vibrateTimings = getJsonArray("gcm.n.vibrate_timings") ?: return null
            try {
                val length = vibrateTimings.length()
                if (length <= 1) {
                    throw JSONException("vibrateTimings have invalid length")
                }
                val pattern = LongArray(length)

                for (i in 0 until length) {
                    pattern[i] = vibrateTimings.optLong(i)
                }
                return pattern
            } catch (e: JSONException) {
                Log.w(
                    "NotificationParams", "User defined vibrateTimings is invalid: "
                            + vibrateTimings + ". Skipping setting vibrateTimings."
                )
            } catch (e: NumberFormatException) {
                Log.w(
                    "NotificationParams", "User defined vibrateTimings is invalid: "
                            + vibrateTimings + ". Skipping setting vibrateTimings."
                )
            }

            return null
        }

    /**
     * Filter the bundle to have just notification params.
     */
    fun filterBundle(): Bundle {
        // Starts from a full copy and removes every key except "from" and keys prefixed
        // "google.c.a.". Iteration runs over the original's keys so that removals do not touch the
        // set being walked.
        val filteredBundle = Bundle(value)
        for (key in value.keySet()) {
            if (key.startsWith("google.c.a.") || key == "from") {
                continue
            } else {
                filteredBundle.remove(key)
            }
        }
        return filteredBundle
    }

    companion object {

        /**
         * Works on a raw Bundle without constructing this class. It returns true when either the
         * short or the long "e" key equals "1".
         */
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") ||
                    "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Drops the six-character "gcm.n." prefix for log messages, so "gcm.n.title" becomes
         * "title". Long-prefix keys are returned unchanged.
         */
        fun stripNotificationPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) {
                key.substring(6)
            } else key
        }
    }
}
