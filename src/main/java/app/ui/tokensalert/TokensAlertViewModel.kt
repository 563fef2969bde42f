/*
 * Decides what the tokens alert shows and what happens when its buttons are pressed, based on the
 * asset held in walletState. onBind picks a message from the asset type and emits it, or closes
 * the dialog when no asset is present. onCreate subscribes to the two button actions; each action
 * closes the dialog and then reports a ScreenEvent. These subscriptions are kept in disposables.
 */
package app.ui.tokensalert

import assets.Asset
import base.BasePresenter
import io.noone.androidwallet.R
import app.events2.ScreenEvent
import pm.EventFlow
import presentation.PresenterProperty
import presentation.action
import presentation.eventFlow
import presentation.send
import resources.ResourcesRepository
import common.EventWrapper

class TokensAlertViewModel(
    private val walletState: EventWrapper<Asset>,
    private val resourceProvider: ResourcesRepository
) : BasePresenter() {

    val primaryButtonEnabled: PresenterProperty<Unit> = action(null)
    val secondaryButtonEnabled: PresenterProperty<Unit> = action(null)

    val messageText: EventFlow<String> = eventFlow()
    val closeEvent: EventFlow<Unit> = eventFlow()
    val events: EventFlow<ScreenEvent> = eventFlow()

    override fun onCreate() {

        disposables.add(
            primaryButtonEnabled.observe()
                .subscribe {
                    // The primary button closes the dialog and reports the asset as closed.
                    closeEvent.emit(Unit)
                    events.emit(ScreenEvent.AssetViewClosed(walletState.value!!))
                }
        )

        disposables.add(
            secondaryButtonEnabled.observe()
                .subscribe {
                    closeEvent.emit(Unit)
                    // The secondary button always closes the dialog, but it reports
                    // AssetViewOpened only when an asset is held.
                    if (walletState.isPresent) {
                        events.emit(ScreenEvent.AssetViewOpened(walletState.value!!))
                    }
                }
        )
    }

    override fun onBind() {

        if (walletState.isPresent) {
            val asset = walletState.value!!
            // Asset types not listed here emit no message and leave the dialog open.
            when (asset.type) {
                Asset.Type.Buried -> {
                    messageText.emit(resourceProvider.getString(R.string.buried_alert_text))
                }
                Asset.Type.Deprecated -> {
                    messageText.emit(resourceProvider.getString(R.string.deprecated_alert_text))
                }
                Asset.Type.WrongWidget -> {
                    messageText.emit(resourceProvider.getString(R.string.wrong_widget_alert_text))
                }
                Asset.Type.GatedToken -> {
                    // A gated token needs its market's name, so when market is null the dialog is
                    // closed and return leaves onBind with no message.
                    val market = asset.market ?: run {
                        closeEvent.send()
                        return
                    }
                    val message = resourceProvider.getString(R.string.gated_alert_text)
                    // The same market.name is passed for both of the first two format
                    // placeholders.
                    messageText.emit(message.format(market.name, market.name))
                }
                else -> {}
            }
        } else {
            // With no asset there is nothing to show, so the dialog is closed.
            closeEvent.send()
        }
    }
}
