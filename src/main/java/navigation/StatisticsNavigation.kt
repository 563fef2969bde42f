package navigation

/** Where the statistics screen leads: STATISTIC is the send-limit setting. */
enum class StatisticsNavigation {
    STATISTIC
}
