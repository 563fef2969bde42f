package app.notification2

/** The server's price alert, under the name the gateways give it. */
typealias PriceAlertResponseModel = PriceAlertResponse
