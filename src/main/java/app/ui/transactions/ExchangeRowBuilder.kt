/*
 * Formats both sides of an exchange into the preview data that the overlay row shows.
 */
package app.ui.transactions

import Fp.v_2
import exchange.ExchangeOverlayPair
import exchange.ExchangePreviewData
import format.AmountFormatter
import app.ui.effects.ImageUrls
import mapper.BaseMapper
import resources.ResourcesRepository
import java.math.BigDecimal

class ExchangeRowBuilder(val resourcesRepository: ResourcesRepository) : BaseMapper(resourcesRepository) {

    /**
     * Builds the exchange preview from the formatted input and output amounts and both images.
     */
    fun buildExchangeInfo(
        inputAmount: BigDecimal,
        inputShortName: String,
        outputAmount: BigDecimal,
        outputShortName: String,
        inputImage: ImageUrls,
        outputImage: ImageUrls,
        isCompleted: Boolean
    ): ExchangePreviewData {
        // Both amounts use the same formatAmount settings and the same v_2.x0 step, and each is
        // then put with its short name into a resource pattern. The image pair keeps input before
        // output, and isCompleted passes through unchanged.
        return ExchangePreviewData(
            String.format(resourcesRepository.getString(2131952118), v_2.x0(13, AmountFormatter.formatAmount(inputAmount, true, false, 9, 8)), inputShortName),
            String.format(resourcesRepository.getString(2131952115), v_2.x0(13, AmountFormatter.formatAmount(outputAmount, true, false, 9, 8)), outputShortName),
            ExchangeOverlayPair(inputImage, outputImage), isCompleted
        )
    }
}
