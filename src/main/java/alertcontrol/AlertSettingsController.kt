package alertcontrol

import alertitems.AlertsHeaderItem
import android.content.Context
import io.noone.androidwallet.R
import result.DataState

/** The section headers of the alert settings list and what a section's state holds. */
class AlertSettingsController(val resourcesProvider: Context) {

    val priceAlertsHeader = AlertsHeaderItem(resourcesProvider.getString(R.string.alert_settings_price_alerts))
    val balanceAlertsHeader = AlertsHeaderItem(resourcesProvider.getString(R.string.alert_settings_balance_alerts))

    companion object {
        /** Loaded, with nothing in it. */
        @JvmStatic
        fun isEmpty(state: DataState<*>): Boolean =
            state is DataState.Empty || state is DataState.Success<*> && (state.data as? Collection<*>)?.isEmpty() == true

        /** Loaded, with items. */
        @JvmStatic
        fun hasItems(state: DataState<*>): Boolean =
            state is DataState.Success<*> && (state.data as? Collection<*>)?.isNotEmpty() == true
    }
}
