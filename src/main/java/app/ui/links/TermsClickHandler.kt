package app.ui.links

import app.buy2.BuyFragment
import messages.MainMessage
import model.ProviderSelectorDataModel

/**
 * A terms link's action; [kind] picks the screen: 1, the buy screen [receiver], opens the terms of
 * use of the provider [provider].
 */
class TermsClickHandler(private val kind: Int, private val provider: ProviderSelectorDataModel, private val receiver: Any) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> {
                val url = provider.termsOfUse ?: return
                (receiver as BuyFragment).presentationModel.navigationMessages.accept(MainMessage.OpenUrl(url))
            }
            else -> throw IllegalArgumentException("No terms link of kind $kind")
        }
    }
}
