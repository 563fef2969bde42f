package app.asset

/** An asset the asset selector lists: an asset of the app's asset list. */
typealias AssetItem = assets.Asset
