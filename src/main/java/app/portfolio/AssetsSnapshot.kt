package app.portfolio

import assets.Asset

/** The assets stored on the device at one moment. */
data class AssetsSnapshot(val assets: List<Asset>)
