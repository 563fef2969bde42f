/*
 * Shows a full-screen dialog that lists the asset networks passed in the fragment arguments and
 * forwards the row the user taps to AssetNetworkSelectorViewModel. Dependencies are injected into
 * pm, which presenter() returns. bindPresenter ties the view model's event flow to
 * AssetSelectedHandler. A tap therefore travels from the adapter to the collector property, then
 * to the view model subscription, then to the event flow, and finally to the handler.
 */
package app.market.networkselector

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import base.PresenterFragment
import app.mainscreen.holder.HolderClickListener
import app.market.networkselector.di.AssetNetworkSelectorComponent
import presentation.BindingHelper
import pm.EventFlowFactory
import presentation.Presenter
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.DialogAssetNetworkSelectorBinding
import io.noone.androidwallet.ui.market.about.details.networkselector.adapter.AssetAdapter
import io.noone.androidwallet.ui.market.about.details.networkselector.adapter.AssetNetworkSelectorItemRvModel

class AssetNetworkSelectorFragment
	: PresenterFragment<Presenter, DialogAssetNetworkSelectorBinding>(R.layout.dialog_asset_network_selector)
{
	private val rowsLazy by lazy { binding.list }
	private val headerLazy by lazy { binding.root }
	
	lateinit var pm: AssetNetworkSelectorViewModel
	
	private val adapter = AssetAdapter(::onAssetClicked)
	
	override fun bindPresenter(presenter: Presenter) {
		// The cast throws if the bound presenter is any other Presenter type.
		val viewModel = presenter as AssetNetworkSelectorViewModel
		EventFlowFactory.bind(viewModel.eventFlow, AssetSelectedHandler(this))
	}
	
	override fun viewBindingFactory(): (View) -> DialogAssetNetworkSelectorBinding = DialogAssetNetworkSelectorBinding::bind
	
	override fun getTheme() = R.style.AppTheme_FullscreenDialog

	override fun onDestroy() {
		App.lifecycleHub.unregister(this)
		super.onDestroy()
	}
	
	override fun presenter(): Presenter = pm
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.button.setOnClickListener(HolderClickListener(this))
		binding.list.layoutManager = LinearLayoutManager(binding.root.context)
		binding.list.adapter = adapter

		// requireArguments throws when no arguments were set, and the !! throws when the
		// ARGS_MODELS list is absent, so the caller must always supply it.
		val models = requireArguments().getParcelableArrayList<AssetNetworkSelectorItemRvModel>("ARGS_MODELS")!!

		adapter.submitList(models)
	}
	
	private fun onAssetClicked(model: AssetNetworkSelectorItemRvModel) {
		// Writing into collector is what triggers the view model's init subscription and so
		// AssetSelectedConsumer.
		BindingHelper.emit((currentPresenter() as AssetNetworkSelectorViewModel).collector, model)
	}

	override fun injectDependencies() {
		// inject runs only when the resolver returns a component; presenter() reads pm, so it
		// depends on this injection.
		App.componentResolver.resolve(this) { AssetNetworkSelectorComponent.create(this) }
			?.inject(this)
	}
}
