/*
 * Represents one balance alert as returned in JSON, with Gson mapping each property to the key in
 * its @SerializedName annotation. The no-argument constructor runs the initializers, so keys
 * missing from the JSON leave a property null, or false for totalBalance. equals, hashCode and
 * toString all cover the same ten properties, so alerts with equal field values compare equal and
 * hash alike.
 */
package app.alert

import api.model.NotificationsResponseModel
import com.google.gson.annotations.SerializedName

class BalanceAlertItemResponseModel {
    @SerializedName("notifications")
    val notifications : NotificationsResponseModel ?=null
    @SerializedName("assets")
    val assets : List<String> ?=null
    @SerializedName("total_balance")
    val totalBalance : Boolean = false
    @SerializedName("starting_price")
    val startingPrice : Double? =null

    @SerializedName("_id")
    val id : String? =null

    @SerializedName("target_price")
    val targetPrice : String?=null

    @SerializedName("wallet_id")
    val walletId : String?=null

    @SerializedName("createdAt")
    val createdAt : String?=null
    @SerializedName("updatedAt")
    val updatedAt : String?=null

    @SerializedName("fiat")
    val fiat : String?=null


    /**
     * Compares field by field with ==, so the nested notifications model and the assets list are
     * compared through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BalanceAlertItemResponseModel) return false

        if (notifications != other.notifications) return false
        if (assets != other.assets) return false
        if (totalBalance != other.totalBalance) return false
        if (startingPrice != other.startingPrice) return false
        if (id != other.id) return false
        if (targetPrice != other.targetPrice) return false
        if (walletId != other.walletId) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (fiat != other.fiat) return false

        return true
    }

    /**
     * The Kotlin hashCode extension on a nullable value gives 0 for null, so null fields add
     * nothing: with every field null and totalBalance false, the result is 1237 (the hash of
     * false) multiplied by 31 seven more times, with Int overflow wrapping.
     */
    override fun hashCode(): Int {
        var result = notifications.hashCode()
        result = 31 * result + assets.hashCode()
        result = 31 * result + totalBalance.hashCode()
        result = 31 * result + (startingPrice?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        result = 31 * result + targetPrice.hashCode()
        result = 31 * result + walletId.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + updatedAt.hashCode()
        result = 31 * result + fiat.hashCode()
        return result
    }

    override fun toString(): String {
        return "BalanceAlertItemResponseModel(notifications=$notifications," +
                " assets=$assets," +
                " totalBalance=$totalBalance," +
                " startingPrice=$startingPrice," +
                " id=$id," +
                " targetPrice=$targetPrice," +
                " walletId=$walletId," +
                " createdAt=$createdAt," +
                " updatedAt=$updatedAt," +
                " fiat=$fiat)"
    }
}
