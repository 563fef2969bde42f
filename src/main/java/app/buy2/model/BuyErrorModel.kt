package app.buy2.model

import app.exchange.state.ExchangeErrorState

/** The buy screen's error line, as its presenter posts it. */
typealias BuyErrorModel = ExchangeErrorState
