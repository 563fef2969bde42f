package app.valvonor.identify

import app.home.ui.MainViewModel
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import tracking.AlertsState

/** Tells the in-app module who the user is, then passes the user's parameters on. */
class IdentifyMapper(private val viewModel: MainViewModel) : Function<AlertsState, Single<AlertsState>> {
    override fun apply(params: AlertsState): Single<AlertsState> =
        viewModel.valvoNorManager.instance!!.identify(params.userId).toSingleDefault(params)
}
