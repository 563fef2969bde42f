/*
 * Casts an ApiResult's data to ApiData and returns its value.
 */
package ui.elneren.send

import app.api.ApiData
import app.api.ApiResult
import io.reactivex.rxjava3.functions.Function

val ResultUnwrapMapper = Function<ApiResult, Any> { (it.data as ApiData).value }
