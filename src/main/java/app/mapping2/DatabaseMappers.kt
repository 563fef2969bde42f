/*
 * Holds a DateTimeMapper together with an Outcome value named dbAssetsMapper.
 */
package app.mapping2

import app.util.DateTimeMapper
import outcome.Outcome

class DatabaseMappers(
    val dateTimeMapper: DateTimeMapper,
    val dbAssetsMapper: Outcome,
)
