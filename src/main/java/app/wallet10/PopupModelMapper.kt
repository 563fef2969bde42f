/*
 * Given an Outcome.Success, fetches getBuyTransaction from the buy gateway and maps each result
 * through TxOptionMapper, which pairs it with that same outcome.
 */
package app.wallet10

import func.ThrowingFunction
import app.model.Outcome

class PopupModelMapper(private val dependencies: FeeDependencies) : ThrowingFunction<Any?, Any?> {
    @Throws(Throwable::class)
    override fun apply(t: Any?): Any {
        val popupModel = t as Outcome.Success
        return dependencies.buyGateway
            .getBuyTransaction()

            .map(TxOptionMapper(dependencies, popupModel))
    }

}
