package app.assetdetail

/** The asset chart's settings. */
interface ChartSettings
