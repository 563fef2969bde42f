package wallet

import app.ui.effects.ImageUrls

/** The small network label shown next to a token: the network's code and its icons. */
data class NetworkBadge(val label: String, val icons: ImageUrls?)
