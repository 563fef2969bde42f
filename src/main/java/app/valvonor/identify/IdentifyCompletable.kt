package app.valvonor.identify

import app.home.ui.MainViewModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/** Sets the identified user's attributes in the in-app module. */
class IdentifyCompletable(private val viewModel: MainViewModel) : Function<Map<String, Any>, Completable> {
    override fun apply(attributes: Map<String, Any>): Completable =
        viewModel.valvoNorManager.instance!!.setAttributes(attributes)
}
