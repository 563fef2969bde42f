/*
 * Formats how long ago a time was, measured against a reference time, as a short phrase from the
 * app's strings or, past two days, as a full date.
 */
package ui.inbox

import io.noone.androidwallet.R
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import resources.ResourcesRepository

class DateTimeAgoMapper(
    private val resourcesRepository: ResourcesRepository,
) {

    fun formatTimeAgo(
        time: DateTime,
        toTime: DateTime,
    ): String {

        var timeStamp: Long = time.millis
        val now_ts: Long = toTime.millis

        // Values below 10^12 are read as seconds, so 5_000 becomes 5_000_000 ms; toTime is not
        // rescaled.
        if (timeStamp < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            timeStamp *= 1000
        }

        timeStamp
            .takeIf {
                // Future times and non-positive stamps skip every bucket and fall through to the
                // empty result.
                it <= now_ts && it > 0L
            }
            ?.let {
                val diff: Long = now_ts - timeStamp
                return when {
                    diff < 60_000L -> {
                        resourcesRepository.getString(R.string.date_just_now)
                    }

                    diff < 2 * 60_000L -> {
                        resourcesRepository.getString(R.string.date_a_minute_ago)
                    }

                    diff < 50 * 60_000L -> {
                        // Counts whole minutes, truncated, so 125_000 ms gives 2.
                        resourcesRepository.getString(R.string.date_x_minutes_ago).format(diff / 60_000L)
                    }

                    diff < 90 * 60_000L -> {
                        resourcesRepository.getString(R.string.date_an_hour_ago)
                    }

                    diff < 24 * 3_600_000L -> {
                        // Counts whole hours, truncated; this bucket starts at 90 minutes, which
                        // gives 1, and 5 h 59 m gives 5.
                        resourcesRepository.getString(R.string.date_x_hours_ago).format(diff / 3_600_000L)
                    }

                    diff < 48 * 3_600_000L -> {
                        // Yesterday is chosen by elapsed time, from 24 to under 48 hours, not by
                        // calendar day. It prints the clock time of the original time.
                        resourcesRepository.getString(R.string.date_yesterday_at_x).format(DateTimeFormat.forPattern("HH:mm").print(time))
                    }

                    else -> {
                        DateTimeFormat.forPattern("dd MMMM YYYY, HH:mm").print(time)
                    }
                }
            }
        return ""
    }

}
