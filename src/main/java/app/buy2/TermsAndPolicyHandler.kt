/*
 * Fills the terms text of a BuyFragment from a ProviderSelectorDataModel and turns the terms
 * phrase into a link when the model has terms of use.
 */
package app.buy2

import model.ProviderSelectorDataModel
import app.ui.effects.ViewUtils
import app.ui.links.TermsClickHandler
import text.StringUtils

class TermsAndPolicyHandler(private val receiver: BuyFragment): (ProviderSelectorDataModel) -> Unit {

    override fun invoke(p0: ProviderSelectorDataModel) {
        val binding = this.receiver.binding
        // The text is reset on every update, and setLinks is then applied to the fresh text.
        val text =  this.receiver.requireContext().getText(R.string.description_terms_and_policy)

        binding.tvTermsAndConditions.apply {
            setText(text)
        }
        val termsOfUseText = p0.termsOfUse
        // Stays empty when termsOfUse is blank, so setLinks then receives an empty array.
        val links = arrayListOf<Pair<String,()-> Unit>>().apply {
            if (!StringUtils.isBlank(termsOfUseText)) {
                add(
                    Pair(
                        this@TermsAndPolicyHandler.receiver.requireContext().getString(R.string.terms_and_conditions),
                        TermsClickHandler(1, p0 , this@TermsAndPolicyHandler.receiver)
                    )
                )
            }
        }
        ViewUtils.setLinks(
            this.receiver.binding.tvTermsAndConditions,
            links.toTypedArray(),
            ViewUtils.getThemeColor(this.receiver, android.R.attr.textColorSecondary),
            true
        )
    }

}
