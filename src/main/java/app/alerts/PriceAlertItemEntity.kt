package app.alerts

/** A price alert as the gateways hand it out: the same thing as [Alert]. */
typealias PriceAlertItemEntity = Alert
