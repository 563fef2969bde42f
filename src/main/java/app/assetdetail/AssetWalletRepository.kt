package app.assetdetail

/** The wallets that hold an asset. */
interface AssetWalletRepository
