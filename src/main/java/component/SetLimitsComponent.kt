package component

import io.noone.androidwallet.ui.settings.limits.limitsset.SetLimitsViewModel

/** Fills the set-limits view model's use cases from the graph of its screen type. */
interface SetLimitsComponent {

    fun inject(viewModel: SetLimitsViewModel)

    /** Gives the injector of one of the graphs (creation or change). */
    interface Provider {
        fun injector(): SetLimitsComponent
    }
}
