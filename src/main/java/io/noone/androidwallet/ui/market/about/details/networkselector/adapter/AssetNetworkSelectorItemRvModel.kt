package io.noone.androidwallet.ui.market.about.details.networkselector.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One network a market coin runs on, as the network selector lists it: the wallet asset [assetId] on [network]. */
@Parcelize
data class AssetNetworkSelectorItemRvModel(
    val assetId: String,
    val name: String,
    val network: String,
) : Parcelable
