/*
 * Holds the selection state of the network selector dialog. The fragment writes a tapped row into
 * collector, and the init subscription hands each value to AssetSelectedConsumer, which may emit
 * AlertEvents on eventFlow.
 */
package app.market.networkselector

import app.alerts.AssetInfo2
import base.BasePresenter
import common.EventWrapper
import app.events2.AlertEvents
import app.domain.WalletSelectionStore
import coins.MarketCoin as MarketAssetViewModel
import presentation.BindingHelper
import pm.EventFlow
import pm.EventFlowFactory
import presentation.PresenterProperty
import app.rx.combine.observeOnIoObservable
import app.rx.combine.observeOnMainObservable
import app.rxstate.StateObservable
import io.noone.androidwallet.ui.market.about.details.networkselector.adapter.AssetNetworkSelectorItemRvModel

class AssetNetworkSelectorViewModel(
		val assetDetailsInteractor: WalletSelectionStore,
		val marketViewModel: EventWrapper<MarketAssetViewModel>,
	val priceAlertCryptoEntity: EventWrapper<AssetInfo2>
) : BasePresenter()
{
	
	val collector: PresenterProperty<AssetNetworkSelectorItemRvModel> = BindingHelper.createProperty(this, null)
	val eventFlow: EventFlow<AlertEvents> = EventFlowFactory.create(this)

	init {
		// Each row goes to AssetSelectedConsumer. Errors go to ErrorConsumer, which drops them,
		// and the subscription is kept in disposables.
		val disposable = (collector.relay as StateObservable<AssetNetworkSelectorItemRvModel>)
			.observeOnMainObservable().observeOnIoObservable()
			.subscribe(AssetSelectedConsumer(this), ErrorConsumer)
		disposables.add(disposable)
	}
	
}
