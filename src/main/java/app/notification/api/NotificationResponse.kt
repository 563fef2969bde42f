package app.notification.api

import com.google.gson.annotations.SerializedName

/**
 * One notification: its [title] and [text], when it was made ([createdAt], epoch milliseconds),
 * whether the user read it, and what it points to: a web page ([link]) or a wallet asset ([assetId]).
 */
data class NotificationResponse(
    @SerializedName("_id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: String,
    @SerializedName("text") val text: String?,
    @SerializedName("createdAt") val createdAt: Long,
    @SerializedName("read") val read: Boolean,
    @SerializedName("link") val link: String?,
    @SerializedName("asset") val assetId: String?,
    @SerializedName("icons") val icons: List<Icon>?,
) {
    data class Icon(
        @SerializedName("light") val light: String?,
        @SerializedName("dark") val dark: String?,
    )
}
