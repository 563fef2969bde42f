/*
 * Shows the legal screen. It builds LegalPm with the terms and privacy URLs from string resources
 * and passes each button click on to the matching action.
 */
package legal

import android.view.View
import androidx.fragment.app.Fragment
import base.PresenterFragment
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenLegalBinding

/** The terms of use and the privacy policy (see [LegalPm]). */
class LegalScreen : PresenterFragment<LegalPm, ScreenLegalBinding>(R.layout.screen_legal) {

    override val bindingFactory: (View) -> ScreenLegalBinding = ScreenLegalBinding::bind

    /**
     * Fragment.getString needs an attached context, so this factory must not run before the
     * fragment is attached.
     */
    override fun providePresentationModel(): LegalPm =
        LegalPm(getString(R.string.settings_legal_terms_url), getString(R.string.settings_legal_privacy_url))

    override fun onBindPresentationModel(pm: LegalPm) {
        binding.legalBack.setOnClickListener { pm.backAction.accept(Unit) }
        binding.legalTerms.setOnClickListener { pm.termsAction.accept(Unit) }
        binding.legalPrivacy.setOnClickListener { pm.privacyAction.accept(Unit) }
    }

    companion object {
        /**
         * The screen takes no arguments, so it needs no bundle.
         */
        fun create(): Fragment = LegalScreen()
    }
}
