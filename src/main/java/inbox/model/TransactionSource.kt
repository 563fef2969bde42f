package inbox.model

/** The tabs of the inbox: general notifications, balance alerts and currency (price) alerts. */
enum class TransactionSource {
    NOTIFICATIONS,
    BALANCE_ALERTS,
    CURRENCY_ALERTS
}
