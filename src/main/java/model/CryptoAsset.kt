package model

/** The crypto asset a swap or buy form has chosen: the app's own asset model under the name the swap code uses. */
typealias CryptoAsset = assets.Asset
