/*
 * Rx mapping function that copies the from and to fields of a fiat pair response into a FiatPair.
 */
package app.buy

import app.model.FiatPair
import app.response.FiatPairResponse
import io.reactivex.rxjava3.functions.Function

object FiatPairMapper : Function<FiatPairResponse, FiatPair> {
    override fun apply(response: FiatPairResponse): FiatPair =
        FiatPair(response.from, response.to)
}
