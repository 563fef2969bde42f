/*
 * Pairs option details with an ApiError wrapped in EventWrapper.
 */
package option

import app.errors2.ApiError
import common.EventWrapper

data class OptionValidatedEntity (
  val data: OptionDetailsEntity,
  val error: EventWrapper<ApiError>
)
