package pricealert

import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import alerttype.AlertTypeSelectorDialog
import app.alerts.Alert
import app.alerts.AssetInfo2
import app.ui.rows.show
import app.ui.rows.visibleIf
import app.market.networkselector.AssetNetworkSelectorFragment
import base.BaseFragment2
import coins.MarketCoin
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.ui.market.about.details.networkselector.adapter.AssetNetworkSelectorItemRvModel
import selectorfragment.SelectorDialog
import pricealert.databinding.ScreenCreatePriceAlertBinding

/**
 * Creates a price alert for a market coin, or edits or deletes one. The coin, its network and the
 * alert type are chosen in the selector dialogs, whose choices come back as fragment results.
 */
class CreatePriceAlertFragment :
    BaseFragment2<CreatePriceAlertPresenter, ScreenCreatePriceAlertBinding>(R.layout.screen_create_price_alert) {

    override val bindingFactory: ((View) -> ScreenCreatePriceAlertBinding)
        get() = ScreenCreatePriceAlertBinding::bind

    override fun createPresenter(): CreatePriceAlertPresenter {
        val args = requireArguments()
        val component = App.appComponent
        return CreatePriceAlertPresenter(
            args.getParcelable<MarketCoin>(ARG_COIN)!!,
            args.getParcelable<Alert>(ARG_ALERT),
            args.getParcelable<AssetInfo2>(ARG_CRYPTO_ENTITY),
            component.priceAlertsGatewayProvider.get(),
            component.fiatCurrencyGatewayProvider.get(),
            component.resourcesRepositoryProvider.get()
        )
    }

    override fun bindPresenter(presenter: CreatePriceAlertPresenter) {
        val b = binding
        b.tvTitle.setText(if (presenter.isEdit) R.string.price_alert_edit_title else R.string.price_alert_create_title)
        b.btnSave.setText(if (presenter.isEdit) R.string.price_alert_update else R.string.price_alert_create)
        b.btnDelete.visibleIf(presenter.isEdit)
        b.etValue.setText(presenter.currentValue)
        b.cbPush.isChecked = presenter.currentPush
        b.etValue.doAfterTextChanged { presenter.valueChanges.accept(it?.toString() ?: "") }
        b.cbPush.setOnCheckedChangeListener { _, checked -> presenter.pushChanges.accept(checked) }
        b.btnBack.setOnClickListener { presenter.backClicks.accept(Unit) }
        b.btnSave.setOnClickListener { presenter.saveClicks.accept(Unit) }
        b.btnDelete.setOnClickListener { presenter.deleteClicks.accept(Unit) }
        b.rowCoin.setOnClickListener { presenter.changeCoinClicks.accept(Unit) }
        b.tvNetwork.setOnClickListener { presenter.networkClicks.accept(Unit) }
        b.tvAlertType.setOnClickListener { presenter.kindClicks.accept(Unit) }

        presenter.show(presenter.coinName) { b.tvCoinName.text = it }
        presenter.show(presenter.coinPrice) { b.tvCoinPrice.text = it }
        presenter.show(presenter.networkText) { b.tvNetwork.text = it }
        presenter.show(presenter.networkVisible) { b.tvNetwork.visibleIf(it) }
        presenter.show(presenter.kindText) { b.tvAlertType.text = it }
        presenter.show(presenter.targetText) { b.tvTargetPrice.text = it }
        presenter.show(presenter.canSave) { b.btnSave.isEnabled = it }
        presenter.show(presenter.loading) {
            b.progress.visibleIf(it)
            b.btnDelete.isEnabled = !it
        }
        presenter.show(presenter.error) {
            b.tvError.text = it
            b.tvError.visibleIf(it.isNotEmpty())
        }
    }

    override fun onStart() {
        super.onStart()
        // The selectors answer on the activity's fragment manager; the screen on top listens.
        val presenter = currentPresenter()
        parentFragmentManager.setFragmentResultListener(SelectorDialog.RESULT_KEY, this) { _, result ->
            result.getParcelable<MarketCoin>(SelectorDialog.RESULT_COIN)?.let { presenter.coinChanged.accept(it) }
        }
        parentFragmentManager.setFragmentResultListener(AssetNetworkSelectorFragment.RESULT_KEY, this) { _, result ->
            result.getParcelable<AssetNetworkSelectorItemRvModel>(AssetNetworkSelectorFragment.RESULT_NETWORK)
                ?.let { presenter.networkChanged.accept(it) }
        }
        parentFragmentManager.setFragmentResultListener(AlertTypeSelectorDialog.RESULT_KEY, this) { _, result ->
            presenter.kindChanged.accept(AlertKind.entries[result.getInt(AlertTypeSelectorDialog.RESULT_TYPE)])
        }
    }

    companion object {
        private const val ARG_COIN = "coin"
        private const val ARG_ALERT = "alert"
        private const val ARG_CRYPTO_ENTITY = "crypto_entity"

        /** A new alert for [coin] (a coins.MarketCoin), on the asset [cryptoEntity] (an app.alerts.AssetInfo2) when one is chosen. */
        fun newInstance(coin: Parcelable, cryptoEntity: Parcelable?): CreatePriceAlertFragment =
            CreatePriceAlertFragment().apply {
                arguments = bundleOf(ARG_COIN to coin, ARG_CRYPTO_ENTITY to cryptoEntity)
            }

        /** Edits [alert] (an app.alerts.Alert) of [coin]. */
        fun newEditInstance(coin: Parcelable, alert: Parcelable, cryptoEntity: Parcelable?): CreatePriceAlertFragment =
            CreatePriceAlertFragment().apply {
                arguments = bundleOf(ARG_COIN to coin, ARG_ALERT to alert, ARG_CRYPTO_ENTITY to cryptoEntity)
            }
    }
}
