/*
 * Handles one selected network row. It publishes the row's asset id to the wallet selection store
 * and clears pending events on the view model's flow. It emits AssetSelected only when both
 * wrapped inputs hold values.
 */
package app.market.networkselector

import base.BasePresenter
import app.events2.AlertEvents
import io.reactivex.rxjava3.functions.Consumer as ThrowingConsumer
import io.noone.androidwallet.ui.market.about.details.networkselector.adapter.AssetNetworkSelectorItemRvModel

class AssetSelectedConsumer(private val viewModel: AssetNetworkSelectorViewModel) : ThrowingConsumer<AssetNetworkSelectorItemRvModel> {
	
	override fun accept(item: AssetNetworkSelectorItemRvModel) {
		val assetId = item.assetId
		
		viewModel.assetDetailsInteractor.selectedAssetRelay.accept(assetId)
		
		BasePresenter.clearPending(viewModel.eventFlow)
		
		with (viewModel) {
			val marketViewModel = viewModel.marketViewModel
			// If either wrapper is empty, the asset id is still published but no event is emitted.
			if (marketViewModel.hasValue && priceAlertCryptoEntity.hasValue) {
				val marketViewModelValue = marketViewModel.value!!
				val availableAssetsModelValue = priceAlertCryptoEntity.value!!

				val alertEvents = AlertEvents.AssetSelected(
					assetId,
					marketViewModelValue,
					availableAssetsModelValue,
					item
				)

				eventFlow.emit(alertEvents)
			}
		}

	}
	
}
