/*
 * Hosts the price alert form in create or edit mode, chosen by the stored ordinal of
 * BackupBuilder. loadArguments checks the parcelled asset and alert, then attaches a
 * PriceAlertComponentFactory for this fragment, and createPresenter only hands back what that
 * component set. bindPresenter, bindState and onViewCreated wire the input, button, texts, loading
 * flag and, in edit mode, the delete badge and its confirmation to the presenter. The companion
 * builds the argument bundles and the navigation message that leads to the form.
 */
package app.alerts.edit

import base.BasePresenter
import base.PresenterFragment
import alerts.BackupBuilder
import alerts.BuilderType
import android.os.Bundle
import android.view.View
import app.alerts.Alert
import app.alerts.AssetInfo2
import app.rx.combine.IntExtra
import app.ui.binding2.ProfileCardBinding
import app.ui.effects.hide
import app.ui.effects.show
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import fragmentargs.withArguments
import android.os.Parcelable
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.doAfterTextChanged
import app.wallet.model.PendingTransaction
import coins.MarketCoin
import io.noone.androidwallet.ui.market.about.details.networkselector.adapter.AssetNetworkSelectorItemRvModel
import messages.MainMessage
import messages.PriceAlertMessage
import navigation.NavigationMessage

class PriceAlertFragment : PresenterFragment<PriceAlertBase, ProfileCardBinding>(R.layout.screen_price_alert) {

    /**
     * Ordinal of BackupBuilder, read back from the arguments that newCreateInstance or
     * newEditInstance wrote.
     */
    private val screenType by IntExtra(ARG_SCREEN_TYPE)
    /**
     * Ordinal of the BuilderType passed to newCreateInstance or newEditInstance.
     */
    internal val builderType by IntExtra(ARG_BUILDER_TYPE)

    override fun loadArguments() {
        val asset = requireArguments().getParcelable<AssetInfo2>(ARG_ASSET)
        val alert = requireArguments().getParcelable<Alert>(ARG_PRICE_ALERT)
        // The mode travels as an ordinal, so reordering BackupBuilder's entries would change what
        // saved arguments mean.
        val screen = BackupBuilder.entries[screenType]

        // Both modes need the asset, and EDIT also needs the alert; require throws
        // IllegalArgumentException with the given message when one is missing. In CREATE the alert
        // is null, since newCreateInstance stores none.
        when (screen) {
            BackupBuilder.CREATE -> {
                require(asset != null) {
                    "PriceAlertCryptoEntity is required"
                }
            }
            BackupBuilder.EDIT -> {
                require(asset != null) {
                    "PriceAlertCryptoEntity is required"
                }
                require(alert != null) {
                    "Alert (aka PriceAlertItemEntity) is required for EDIT mode"
                }
            }
        }

        // onBlock runs only when attach returns non-null; detach in onDestroy undoes this attach.
        App.blockListeners.attach(
            this,
            PriceAlertComponentFactory(alert, asset, screen, this)
        )?.onBlock(this)
    }

    override fun bindState(state: PriceAlertBase) {
        super.bindState(state)

        when (BackupBuilder.entries[screenType]) {
            BackupBuilder.CREATE -> {
                state.loading.observe { loading ->
                    (binding!! as ProfileCardBinding).button.isEnabled = !loading
                }
            }
            // Because of as?, a presenter that is not an AlertEditPresenter gets none of these
            // bindings, not even the button's loading state.
            BackupBuilder.EDIT -> {
                (state as? AlertEditPresenter)?.let { editState ->
                    editState.deleteStateDisposable.bind {
                        // Each signal from deleteStateDisposable opens the dialog, and only its
                        // yes reaches deleteAction.
                        showDeleteConfirmation()
                    }

                    // Badge taps feed deletingFlag, which leads to the confirmation above.
                    editState.loading.observe { loading ->
                        (binding!! as ProfileCardBinding).button.isEnabled = !loading
                    }

                    (binding!! as ProfileCardBinding).badge.clicks()
                        .bindUnidirectional(editState.deletingFlag)
                }
            }
        }
    }

    // -- alertedit: the presenter the component gives, the form's views, the delete confirmation and
    // the transactions MainActivity passes on

    /** Set by the screen's component (PriceAlertComponentFactory) in loadArguments. */
    internal var alertPresenter: PriceAlertBase? = null

    /**
     * Returns alertPresenter as it stands, so it is null if the component has not set it yet.
     */
    override fun createPresenter(): PriceAlertBase? = alertPresenter

    override val bindingFactory: ((View) -> ProfileCardBinding)?
        get() = ::bindPriceAlertCard

    override fun bindPresenter(presenter: PriceAlertBase) {
        val b = binding
        // The price field lives in the included layout, so it is looked up there by id rather than
        // through the binding's own fields.
        val input = b.includedBinding.root.findViewById<EditText>(R.id.et_alert_price)
        // The saved text is restored before the listener is added, so restoring it does not echo
        // back into amountInput.
        input.setText(presenter.amountInput.value)
        // A null Editable becomes an empty string, which targetPrice rejects with its enter-price
        // message.
        input.doAfterTextChanged { presenter.amountInput.accept(it?.toString() ?: "") }
        b.button.clicks().bindUnidirectional(presenter.submitEvent)
        presenter.assetText.observe { b.subtitle.text = it }
        // Each text on messages, whether from targetPrice, showError or screen events, shows as a
        // short toast.
        presenter.messages.observe { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
    }

    /** Asks before the edited alert is deleted; a yes starts the delete. */
    private fun showDeleteConfirmation() {
        // Does nothing unless the presenter is an AlertEditPresenter.
        val presenter = currentPresenter() as? AlertEditPresenter ?: return
        // Cancel has no listener and only dismisses, so only the positive button starts the
        // delete.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.price_alert_delete_confirm)
            .setPositiveButton(R.string.action_delete_price_alert) { _, _ -> presenter.deleteAction.accept(Unit) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** A signed or cancelled transaction may move the asset's price and balance: the form reads them again. */
    fun onTransactionSigned(transaction: PendingTransaction) {
        // The transaction is not read. Each call reruns subscribeParams, which also runs once in
        // onCreate.
        currentPresenter().subscribeParams()
    }

    fun onTransactionCancelled(transaction: PendingTransaction) {
        currentPresenter().subscribeParams()
    }
    // -- end alertedit

    override fun onDestroy() {
        // Detaches before the base class tears down, pairing with the attach in loadArguments.
        App.blockListeners.detach(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // CREATE hides the title and the badge. EDIT shows the badge that leads to deletion, and
        // the title stays hidden in both modes even though EDIT sets its text.
        when (BackupBuilder.entries[screenType]) {
            BackupBuilder.CREATE -> {
                (binding!! as ProfileCardBinding).caption
                    .text = resources.getString(R.string.description_set_alert)

                (binding!! as ProfileCardBinding).title.hide()
                (binding!! as ProfileCardBinding).badge.hide()

                (binding!! as ProfileCardBinding).button
                    .text = resources.getString(R.string.action_set_price)
            }
            BackupBuilder.EDIT -> {
                (binding!! as ProfileCardBinding).caption
                    .text = resources.getString(R.string.description_edit_alert)

                (binding!! as ProfileCardBinding).title.hide()
                (binding!! as ProfileCardBinding).badge.show()
                (binding!! as ProfileCardBinding).title
                    .text = resources.getString(R.string.action_delete_price_alert)

                (binding!! as ProfileCardBinding).button
                    .text = resources.getString(R.string.action_edit_price_alert)
            }
        }
    }

    companion object {
        /**
         * Argument keys. Screen and builder types are stored as enum ordinals, and the asset and
         * alert as Parcelables.
         */
        private const val ARG_SCREEN_TYPE = "screen_type"
        private const val ARG_BUILDER_TYPE = "builder_type"

        private const val ARG_PRICE_ALERT = "args_price_alert"
        private const val ARG_ASSET = "args_asset"

        /**
         * The screen MainActivity opens for PriceAlertMessage.OpenAlert, as the network selector
         * sends it: a new alert on the asset [coinId] (the network [model] picked) of the coin
         * [marketViewModel] (a coins.MarketCoin), whose asset [priceAlertCryptoEntity] (an
         * app.alerts.AssetInfo2) gives the name, icon and price.
         */
        fun newInstance(
            coinId: String,
            marketViewModel: Parcelable,
            priceAlertCryptoEntity: Parcelable?,
            @Suppress("UNUSED_PARAMETER") model: Parcelable?,
        ): PriceAlertFragment {
            // Prefers the given asset with its id replaced by coinId. Without one, it builds the
            // asset from the coin, with an empty icon URL when the coin has none; marketViewModel
            // must then be a MarketCoin, or the cast throws.
            val asset = (priceAlertCryptoEntity as? AssetInfo2)?.copy(id = coinId)
                ?: (marketViewModel as MarketCoin).let { AssetInfo2(coinId, it.name, it.symbol, it.iconUrl ?: "", it.price) }
            // Always opens in create mode with BuilderType.WALLET.
            return newCreateInstance(BuilderType.WALLET, asset)
        }

        /**
         * What opens a new alert on [coin]: the form on the coin's one asset, else the selector of
         * its networks, whose pick opens the form (PriceAlertMessage.OpenAlert).
         */
        fun createMessage(coin: MarketCoin): NavigationMessage {
            val asset = AssetInfo2(coin.id, coin.name, coin.symbol, coin.iconUrl ?: "", coin.price)
            // With zero or one asset code the form opens directly, and the asset's id is that
            // code, or coin.id when there is none. For example, codes [X] give id X and [] gives
            // coin.id.
            if (coin.assetCodes.size <= 1) return MainMessage.CreatePriceAlert(coin, asset.copy(id = coin.assetCodes.firstOrNull() ?: coin.id))
            // With two or more codes, each code becomes one selector row built from the code and
            // the coin's name. The asset keeps coin.id here, and newInstance swaps in the picked
            // coinId.
            val networks = coin.assetCodes.map { AssetNetworkSelectorItemRvModel(it, coin.name, it) }
            return PriceAlertMessage.SelectNetwork(ArrayList(networks), coin, asset)
        }

        fun newCreateInstance(
            builderType: BuilderType,
            asset: AssetInfo2,
        ): PriceAlertFragment {
            // Stores no alert, so loadArguments reads null for it, and the CREATE branch accepts
            // that.
            return PriceAlertFragment().apply {
                withArguments(
                    ARG_SCREEN_TYPE to BackupBuilder.CREATE.ordinal,
                    ARG_BUILDER_TYPE to builderType.ordinal,
                    ARG_ASSET to asset,
                )
            }
        }

        fun newEditInstance(
            builderType: BuilderType,
            priceAlertItemEntity: Alert,
            asset: AssetInfo2,
        ): PriceAlertFragment {
            // Stores both the alert and its asset, which loadArguments requires in EDIT mode.
            return PriceAlertFragment().apply {
                withArguments(
                    ARG_SCREEN_TYPE to BackupBuilder.EDIT.ordinal,
                    ARG_BUILDER_TYPE to builderType.ordinal,
                    ARG_PRICE_ALERT to priceAlertItemEntity,
                    ARG_ASSET to asset,
                )
            }
        }
    }
}
