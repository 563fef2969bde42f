package app.assetdetail

/** The asset price board's settings. */
interface PriceSettings
