/*
 * Adds the asset's address with the given label through the controller's transactionDao.
 */
package app.wallet.domain

import assets.Asset

suspend fun WalletController.addWalletStep1(
    asset: Asset,
    label: Int,
) = transactionDao.add(asset.address, label)
