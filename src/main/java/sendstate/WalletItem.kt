package sendstate

import app.ui.effects.ImageUrls

/** The wallet a send goes from, as its row on the send screen shows it: name, balance and icon. */
data class WalletItem(val name: String, val balance: String, val icon: Icon) {

    /**
     * The wallet's icon: [image] its URL, [placeholder] the URL shown in its place in the dark
     * theme, and the network badge drawn over it ([accessoryIcon], none for a coin on its own chain).
     */
    data class Icon(val image: String?, val placeholder: String?, val accessoryIcon: ImageUrls?)
}
