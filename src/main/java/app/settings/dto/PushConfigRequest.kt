/*
 * Gson request body that nests three push toggles, for transaction, purchase and exchange, under a
 * "pushes" object.
 */
package app.settings.dto

import com.google.gson.annotations.SerializedName

internal class PushConfigRequest(
    @SerializedName("pushes") private val pushes: PushSettings
) {

    internal class PushSettings(
        @SerializedName("transaction") private val transaction: Boolean,
        @SerializedName("purchase") private val purchase: Boolean,
        @SerializedName("exchange") private val exchange: Boolean
    )
}
