package app.assetdetail

import assets.Asset

/** Reports the asset screen's errors. */
interface ErrorReporter {
    /** Reports that an action on [asset] could not be done. */
    fun report(asset: Asset)
}
