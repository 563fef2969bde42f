package app.assetdetail

/** Reports the asset screen's errors. */
interface ErrorReporter
