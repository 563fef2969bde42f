package asset

/** The kind of an asset; the asset list's Asset.Type under the name the market screens use. */
typealias AssetType = assets.Asset.Type
