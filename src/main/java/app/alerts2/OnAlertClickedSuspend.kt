/*
 * Loads the clicked alert and the view model's asset details, then posts an edit event with the
 * current UI state cast to BuilderType, the alert and the asset.
 */
package app.alerts2

import alerts.BuilderType
import app.events2.ScreenEvent
import io.noone.androidwallet.ui.alerts.price_alerts.PriceAlertsListViewModel

internal suspend fun PriceAlertsListViewModel.onAlertClickedSuspend(alertId: String) {
    val alert = priceAlertsListInteractor.alertRepository.getAlert(alertId, false)

    val assetId = assetId
    val asset = fetchAssetDetails(assetId)

    eventLiveData.value = ScreenEvent.PriceAlertEdit(uiState.value as BuilderType, alert, asset)
}
