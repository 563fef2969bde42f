/*
 * Connects ReferralPm to the referral screen: the back and share buttons feed the presenter's
 * actions, and the link text follows the presenter's link state.
 */
package referral

import android.view.View
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenReferralBinding

/** Invites friends with the user's referral link (see [ReferralPm]). */
class ReferralFragment : PresenterFragment<ReferralPm, ScreenReferralBinding>(R.layout.screen_referral) {

    override val bindingFactory: (View) -> ScreenReferralBinding = ScreenReferralBinding::bind

    /**
     * The link's scheme and the share message both come from string resources. The lambda formats
     * the message with the link as its argument.
     */
    override fun providePresentationModel(): ReferralPm = ReferralPm(
        App.appComponent.configWalletId(),
        getString(R.string.deep_link_scheme)
    ) { link -> getString(R.string.settings_referral_share_text, link) }

    override fun onBindPresentationModel(pm: ReferralPm) {
        binding.referralBack.setOnClickListener { pm.backAction.accept(Unit) }
        binding.referralShare.setOnClickListener { pm.shareAction.accept(Unit) }
        pm.untilUnbind(pm.link.subscribe { binding.referralLink.text = it })
    }
}
