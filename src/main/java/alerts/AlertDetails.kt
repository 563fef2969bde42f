package alerts

/** What identifies an alert whose details are fetched. */
class AlertDetails
