package app.security.ui

import io.noone.androidwallet.ui.settings.security.SecurityViewModel
import io.reactivex.rxjava3.functions.Consumer

/** Takes whether a send daily limit is set into [viewModel]. [switchId] is the id the view model gives it. */
class ActionDispatcher(private val viewModel: SecurityViewModel, val switchId: Int) : Consumer<Boolean> {
    override fun accept(limitSet: Boolean) {
        viewModel.dailyLimitSet.value = limitSet
    }
}
