package app.buy2.model

/** What the buy screen tells its presenter it needs: [BUY_DATA], the currencies to buy with and to buy. */
enum class BuyEvent {
    BUY_DATA
}
