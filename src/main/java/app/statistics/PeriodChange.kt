package app.statistics

import domain.StatisticsPeriod

/** A period to show; [byUser] is true when the user picked it, false for the screen's own (re)loads. */
data class PeriodChange(val period: StatisticsPeriod?, val byUser: Boolean)
