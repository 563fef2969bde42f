package api

import com.google.gson.annotations.SerializedName

/** The body of the fiat rates request: how many rates to skip. */
class PriceRequest(@field:SerializedName("skip") val skip: Int)
