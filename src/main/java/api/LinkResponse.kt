package api

import com.google.gson.annotations.SerializedName

/** The server's answer naming one page: its [url], absent when there is none. */
class LinkResponse(@SerializedName("url") private val url: String?) {
    fun url(): String? = url
}
