package domain

import io.noone.androidwallet.R

/** The periods the statistics screen can show, each with its chip label and its length in days. */
enum class StatisticsPeriod(val titleRes: Int, val days: Long) {
    ONE_DAY(R.string.statistics_period_day, 1),
    ONE_WEEK(R.string.statistics_period_week, 7),
    ONE_MONTH(R.string.statistics_period_month, 31),
    THREE_MONTHS(R.string.statistics_period_three_months, 92),
    ONE_YEAR(R.string.statistics_period_year, 365)
}
