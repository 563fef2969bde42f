/*
 * Formats a start and end date as one English display string, picking one of four layouts by how
 * much of the two dates match. Equal dates give a single full date; otherwise a string resource
 * template gets pieces whose detail depends on the shared fields.
 */
package app.calendar

import resources.ResourcesRepository
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

data class FilterCalendarDateModel(val startDay: LocalDate, val endDay: LocalDate) {

    val fullDateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH)

    val dayMonthFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH)

    val dayMonthYearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH)

    fun formatRange(resourcesRepository: ResourcesRepository): String = when {

        startDay == endDay -> endDay.format(fullDateFormatter)

        // The same-month check must come before the same-year branch, which would also match here;
        // in this case only the start's day number is passed, because the end part already carries
        // the month.
        startDay.year == endDay.year && startDay.monthValue == endDay.monthValue -> {
            resourcesRepository.getString(2131951974).format(startDay.dayOfMonth, endDay.format(dayMonthFormatter), endDay.year)
        }

        startDay.year == endDay.year -> {
            resourcesRepository.getString(2131951974).format(startDay.format(dayMonthFormatter), endDay.format(dayMonthFormatter), endDay.year)
        }

        else -> {
            // Dates in different years use a second template with two complete day, month and year
            // values.
            resourcesRepository.getString(2131951973).format(
                startDay.format(dayMonthYearFormatter),
                endDay.format(dayMonthYearFormatter)
            )
        }
    }
}
