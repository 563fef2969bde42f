/*
 * Adds BackContrast as a side effect on each Unit, leaving the items unchanged; PriceAlertBase's
 * store action uses it to emit the back events.
 */
package app.alerts.edit

import alerts.BuilderType
import io.reactivex.rxjava3.core.Observable

class PriceAlertTransformer(
    private val builders: BuilderType,
    private val screen: PriceAlertBase,
) : (Observable<Unit>) -> Observable<Unit> {

    override fun invoke(observable: Observable<Unit>): Observable<Unit> {
        return observable.doOnNext(PriceAlertBase.BackContrast(builders, screen))
    }
}
