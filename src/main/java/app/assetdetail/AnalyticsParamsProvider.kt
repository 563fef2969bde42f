package app.assetdetail

/** The analytics parameters of the asset screen. */
interface AnalyticsParamsProvider
