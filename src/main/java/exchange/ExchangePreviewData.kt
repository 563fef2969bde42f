package exchange

/** The preview row of an exchange: what is given and received, their icons, and whether it is done. */
data class ExchangePreviewData(
    val title: String,
    val description: String,
    val images: ExchangeOverlayPair,
    val enabled: Boolean,
)
