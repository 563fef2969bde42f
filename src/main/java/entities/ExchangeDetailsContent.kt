package entities

import app.exchange.model.ExchangeParameterData
import exchange.ExchangePreviewData

/**
 * What an exchange-details list shows: the preview card on top and one row per parameter.
 * ExchangeDetailsController builds its rows from these two; the provider-specific contents add
 * their own rows after them.
 */
interface ExchangeDetailsContent {
    fun preview(): ExchangePreviewData

    fun parameters(): List<ExchangeParameterData>
}
