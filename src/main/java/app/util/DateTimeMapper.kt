package app.util

import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

/** Reads the ISO-8601 times the server sends (for example "2024-05-01T12:30:00.000Z"). */
class DateTimeMapper {

    /** The moment [text] names; throws IllegalArgumentException when it is no ISO-8601 time. */
    fun parse(text: String): Moment =
        Moment(ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(text))

    /** A parsed time. */
    class Moment(val dateTime: DateTime) {
        /** Milliseconds since 1970-01-01T00:00Z. */
        fun toEpochMillis(): Long = dateTime.millis
    }
}
