/*
 * Serializable response that keeps the prices field as a single string, unparsed.
 */
package tron.energy

import kotlinx.serialization.Serializable

@Serializable
data class ResourcesPricesResponse(
    val prices: String,
)
