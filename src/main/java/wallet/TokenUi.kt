package wallet

import app.ui.effects.ImageUrls

/** What a token row shows of its network: the network's short name and its icons. */
data class TokenUi(val shortName: String, val icons: ImageUrls?)
