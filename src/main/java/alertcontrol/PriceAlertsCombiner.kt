package alertcontrol

import app.alerts.Alert
import app.alerts.AlertItem
import app.db.AssetEntity
import app.ui.effects.ImageUrls
import coins.MarketCoin
import io.noone.androidwallet.ui.settings.alertsettings.AlertsListViewModel
import result.DataState
import state.mapState

/**
 * The price alerts of [state], each named by its market coin, else by the user's asset of that id,
 * else by the asset id. Loading while the market or the assets still load; a failed side names nothing.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PriceAlertsCombiner(
    state: DataState<List<Alert>>,
    viewModel: AlertsListViewModel,
    previous: List<AlertItem>?,
): suspend (DataState<List<MarketCoin>>, DataState<List<AssetEntity>>) -> DataState<List<AlertItem>> = { markets, accounts ->
    if (markets is DataState.Loading || accounts is DataState.Loading) {
        DataState.Loading
    } else {
        val coins = markets.data.orEmpty()
        val assets = accounts.data.orEmpty()
        state.mapState { alerts ->
            alerts.map { alert ->
                val coin = coins.firstOrNull { it.id == alert.assetId || alert.assetId in it.assetCodes }
                val asset = assets.firstOrNull { it.id == alert.assetId }
                when {
                    coin != null -> AlertItem(alert, coin.name, ImageUrls(coin.iconUrl, coin.iconUrl))
                    asset != null -> AlertItem(alert, asset.name, ImageUrls(asset.lightLogo, asset.darkLogo))
                    else -> AlertItem(alert, alert.assetId.uppercase(), ImageUrls(null, null))
                }
            }
        }
    }
}
