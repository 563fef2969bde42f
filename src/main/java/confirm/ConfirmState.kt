package confirm

/** What the confirmation of a send shows. */
sealed class ConfirmState {

    /**
     * The confirmation's text: [title] (the amount), [buttonText] (the amount in fiat), the coin's
     * icon and network, the fee, the confirm button's state and the recipient.
     */
    sealed class Content(
        val title: String,
        val buttonText: String,
        val iconUrl: String,
        val networkName: String,
        val fee: String,
        val button: ButtonState,
        val receiverAddress: String
    ) : ConfirmState() {

        /** The balance covers the amount and the fee. */
        class Ready(
            title: String, buttonText: String, iconUrl: String, networkName: String, fee: String,
            button: ButtonState, receiverAddress: String
        ) : Content(title, buttonText, iconUrl, networkName, fee, button, receiverAddress)

        /** The balance falls short; the button is disabled. */
        class Insufficient(
            title: String, buttonText: String, iconUrl: String, networkName: String, fee: String,
            button: ButtonState, receiverAddress: String
        ) : Content(title, buttonText, iconUrl, networkName, fee, button, receiverAddress)
    }
}
