/*
 * Gson-mapped page of results: the JSON field rows fills data, alongside the total, page, pageSize
 * and totalPages counts.
 */
package api.model

import com.google.gson.annotations.SerializedName

data class PaginationResponseModel<T>(
    @SerializedName("rows")
    val data: List<T>,
    @SerializedName("total")
    val total: Int,
    @SerializedName("page")
    val page: Int,
    @SerializedName("pageSize")
    val pageSize: Int,
    @SerializedName("totalPages")
    val totalPages: Int,
)
