package app.send2

import io.noone.androidwallet.App

/**
 * Makes the send flow's component of kind [kind] (0: the send amount screen [fragment] for [args]):
 * it holds the flow's state, which the confirmation reads, and builds the screen's presenter
 * (app.send.di2.SendViewModelFactory).
 */
class GatewayPortFactory(val kind: Int, val fragment: SendFragment, val args: SendArgs?) : () -> GatewayPortFactory.SendPort? {

    override fun invoke(): SendPort? = when (kind) {
        0 -> SendPort(SendArgs(args?.address, args?.walletId, args?.amount))
        else -> null
    }

    /** The send flow's component: its [state] and the presenter of its amount screen. */
    class SendPort(val args: SendArgs) {
        val state = SendRepository()

        /** Gives [sendFragment] its presenter. */
        fun dispatch(sendFragment: SendFragment) {
            sendFragment.sendPm = App.appComponent.sendViewModelFactory(args, state).get() as AmountSendPresenter
        }

        /** Gives the fee screen [feeScreen] its view model on this flow's state. */
        fun inject(feeScreen: app.fee.FeeEntryScreen) {
            feeScreen.feePm = App.appComponent.feeScreenViewModel(state)
        }
    }
}
