package send.model

import java.math.BigDecimal

/** An amount of the send form in both units: the texts shown and the values they stand for. */
data class AmountModel(
    val cryptoText: String,
    val fiatText: String,
    val cryptoValue: BigDecimal,
    val fiatValue: BigDecimal
)
