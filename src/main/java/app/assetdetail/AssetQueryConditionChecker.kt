package app.assetdetail

/** Which operations an asset allows. */
interface AssetQueryConditionChecker {
    fun canSend(assetId: String): Boolean

    fun canReceive(assetId: String): Boolean

    fun canSwap(assetId: String): Boolean
}
