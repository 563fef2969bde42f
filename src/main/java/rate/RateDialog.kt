/*
 * Binds the rate dialog to a RatePm built from the app component's data store gateway and this
 * app's store page. The presenter's rating sets the bar. The user's star changes and the two
 * buttons go to its actions. Its close event dismisses the dialog. Each subscription ends when the
 * presenter unbinds.
 */
package rate

import android.view.View
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.DialogRateBinding

/** Asks the user to rate the app (see [RatePm]); shown as a dialog. */
class RateDialog : PresenterFragment<RatePm, DialogRateBinding>(R.layout.dialog_rate) {

    override val bindingFactory: (View) -> DialogRateBinding = DialogRateBinding::bind

    override fun providePresentationModel(): RatePm = RatePm(
        App.appComponent.dataStoreGatewayProvider.get(),
        STORE_URL + requireContext().packageName
    )

    override fun onBindPresentationModel(pm: RatePm) {
        pm.untilUnbind(pm.rating.subscribe { stars -> binding.rateBar.rating = stars.toFloat() })
        // Setting the bar from the rating state also calls this listener with fromUser false; the
        // check lets only the user's own changes reach ratingChanged.
        binding.rateBar.setOnRatingBarChangeListener { _, stars, fromUser ->
            if (fromUser) pm.ratingChanged.accept(stars.toInt())
        }
        binding.rateConfirm.setOnClickListener { pm.rateAction.accept(Unit) }
        binding.rateLater.setOnClickListener { pm.laterAction.accept(Unit) }
        pm.untilUnbind(pm.close.subscribe { dismiss() })
    }

    companion object {
        /** The app's page in the store, before the package name. */
        private const val STORE_URL = "https://play.google.com/store/apps/details?id="

        fun newInstance(): RateDialog = RateDialog()
    }
}
