package model

import app.alerts.Fee

/** A dialog the send amount screen opens (a prompt of ui.prompt is one too). */
abstract class SendDialog {

    /** Explains the send form: its [title] and [message]. */
    data class Info(val title: String, val message: String) : SendDialog()

    /** Opens the fee screen, once the wallet's fee options ([fees]) have loaded. */
    data class FeeChoice(val fees: List<Fee>) : SendDialog()

    /** The wallet [walletName] cannot send now. */
    data class WalletDisabled(val walletName: String) : SendDialog()
}
