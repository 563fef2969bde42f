/*
 * Combines a selected asset and a loaded alert into AlertParams. The asset must be non-null and
 * the Loadable must hold a value, otherwise !! throws NullPointerException.
 */
package app.alerts.edit

import app.alerts.params.AlertParams
import app.alerts.selection.SelectedAsset
import app.core.result.Loadable
import app.domain.alerts.AlertDetails
import app.rx.functions.Combiner

object AlertParamsCombiner : Combiner<SelectedAsset?, Loadable<AlertDetails>, AlertParams> {

    override fun apply(asset: SelectedAsset?, alert: Loadable<AlertDetails>): AlertParams {
        return AlertParams(asset!!, alert.value!!.asset)
    }
}
