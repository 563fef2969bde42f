package app.dapp.ui

import android.net.Uri
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A dapp the browser opens: its page [url]; [id] keys what the browser keeps for it (whether it is
 * connected, the chain it is on); [name], [images] (an icon url) and [imageResId] are what the
 * connect and request screens show of it.
 */
@Parcelize
data class DappItem(
    val url: String,
    val id: String = Uri.parse(url).host ?: url,
    val name: String = id,
    val images: String? = null,
    val imageResId: Int? = null
) : Parcelable
