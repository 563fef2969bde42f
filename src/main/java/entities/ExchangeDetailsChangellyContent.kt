package entities

import app.exchange.model.ExchangeParameterData
import details.ExchangeChangellyParam
import exchange.ExchangePreviewData

/** Details of a Changelly exchange: besides the preview and parameters, its own sub-parameter rows. */
data class ExchangeDetailsChangellyContent(
    val previewData: ExchangePreviewData,
    val parameterRows: List<ExchangeParameterData>,
    val params: List<ExchangeChangellyParam>,
) : ExchangeDetailsContent {
    override fun preview(): ExchangePreviewData = previewData

    override fun parameters(): List<ExchangeParameterData> = parameterRows
}
