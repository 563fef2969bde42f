package alerts

/** A stored alert record. */
class AlertRecord
