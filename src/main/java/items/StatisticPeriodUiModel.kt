package items

import domain.StatisticsPeriod

/** A row of the statistics list. */
sealed class StatisticPeriodUiModel {

    /** A period chip; the selected one is the period the figures below are for. */
    data class Period(val period: StatisticsPeriod, val selected: Boolean) : StatisticPeriodUiModel()

    /** A labelled figure; [clickable] rows open what they sum up. */
    data class Figure(val title: String, val value: String, val clickable: Boolean = false) : StatisticPeriodUiModel()

    /** The daily send limit, with the button that sets it. */
    data class Limit(val title: String, val value: String) : StatisticPeriodUiModel()
}
