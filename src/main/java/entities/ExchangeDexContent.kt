package entities

import app.exchange.model.ExchangeParameterData
import app.exchange.model.ExchangeSettingsData
import exchange.ExchangePreviewData

/** Details of a DEX swap: besides the preview and parameters, a settings row (slippage etc.). */
data class ExchangeDexContent(
    val previewData: ExchangePreviewData,
    val parameterRows: List<ExchangeParameterData>,
    val settings: ExchangeSettingsData,
) : ExchangeDetailsContent {
    override fun preview(): ExchangePreviewData = previewData

    override fun parameters(): List<ExchangeParameterData> = parameterRows
}
