package io.noone.androidwallet.ui.settings.limits

import android.view.View
import app.limits.GetSendDailyLimitUseCase
import base.PresenterFragment
import io.noone.androidwallet.App
import io.noone.androidwallet.R
import io.noone.androidwallet.databinding.ScreenLimitsBinding

/** The daily send limit: shows the limit and sets or removes it (see [LimitsPm]). */
class LimitsFragment : PresenterFragment<LimitsPm, ScreenLimitsBinding>(R.layout.screen_limits) {

    override val bindingFactory: (View) -> ScreenLimitsBinding = ScreenLimitsBinding::bind

    override fun providePresentationModel(): LimitsPm {
        val component = App.appComponent
        val profileRepository = component.profileRepositoryProvider.get()
        return LimitsPm(GetSendDailyLimitUseCase(profileRepository), profileRepository, component.fiatCurrencyGatewayProvider.get())
    }

    override fun onBindPresentationModel(pm: LimitsPm) {
        binding.limitsBack.setOnClickListener { pm.backAction.accept(Unit) }
        binding.limitsSave.setOnClickListener { pm.saveAction.accept(binding.limitsAmount.text.toString()) }
        binding.limitsRemove.setOnClickListener { pm.removeAction.accept(Unit) }
        pm.untilUnbind(pm.limitState.subscribe { state ->
            binding.limitsCurrency.text = state.currency.code
            binding.limitsCurrent.text = if (state.amount == null) {
                getString(R.string.settings_limits_none)
            } else {
                getString(R.string.settings_limits_current, state.amount.toPlainString(), state.currency.code)
            }
            binding.limitsRemove.isEnabled = state.amount != null
        })
        pm.untilUnbind(pm.inProgress.subscribe { busy ->
            binding.limitsSave.isEnabled = !busy
        })
        pm.untilUnbind(pm.errorMessage.subscribe { binding.limitsError.setText(it) })
    }
}
