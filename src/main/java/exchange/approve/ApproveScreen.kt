/*
 * Screen that injects its view model through a component cached under componentKey, supplies a
 * lazily built config holding three action callbacks bound to this screen, and in M passes the
 * view model's content state, progress command and the approve button clicks to Qp calls.
 */
package exchange.approve

import base.BaseScreen
import com.jakewharton.rxbinding4.view.clicks
import config.ScreenConfig
import databinding.FragmentApproveBinding
import inject.ApproveScreenBindings
import lookup.DependencyLookup
import state.StateKey
import ui.ApproveScreenConfig

class ApproveScreen : BaseScreen<FragmentApproveBinding, ApproveViewModel>() {

    companion object {
        @JvmField
        val componentKey = StateKey<ApproveScreenBindings>()
    }

    lateinit var approveProcessingPm: ApproveViewModel

    val config by lazy {
        ApproveScreenConfig(
            ApproveScreenProcessingBinding(this),
            ApproveScreenNoticeBinding(this),
            ApproveScreenOutputBinding(this)
        )
    }

    override fun M(pm: ApproveViewModel) {
        Qp.k_2.a(pm.contentState) { state -> showState(state) }
        Qp.d_2.a(pm.progressCommand) { command -> showProgress(command) }
        // binding must already be set when M runs, or the !! throws.
        Qp.b_2.b(binding!!.approveButton.clicks(), Q().approveAction)
    }

    override fun inject() {
        val dependencies = DependencyLookup.find(this)
        // If no dependencies are found nothing is injected, and reading the lateinit
        // approveProcessingPm in h() then throws UninitializedPropertyAccessException.
        if (dependencies != null) {
            val component = componentKey.getOrCreate(this) { ApproveScreenBindings.create(dependencies) }
            if (component != null) {
                component.inject(this)
            }
        }
    }

    override fun provideScreenConfig(): ScreenConfig {
        return config
    }

    override fun h(): ApproveViewModel {
        return approveProcessingPm
    }
}
