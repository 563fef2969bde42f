package systemapi

import com.google.gson.annotations.SerializedName

/** The server's answer to a version check: whether a newer version exists, and which. */
class VersionResponse(
    @SerializedName("has_update") private val hasUpdate: Boolean?,
    @SerializedName("version") private val version: String?,
    @SerializedName("url") private val url: String?,
    @SerializedName("description") private val description: String?
) {
    fun hasUpdate(): Boolean = hasUpdate == true
    fun version(): String? = version
    fun url(): String? = url
    fun description(): String? = description
}
