/*
 * Runs on each successful unlock wait, handing unlockAction and Unit to Qp.i_2.b.
 */
package app.home.ui

import io.reactivex.rxjava3.functions.Consumer

class RefreshConsumer(private val viewModel: MainViewModel) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        Qp.i_2.b(viewModel.unlockAction, Unit)
    }
}
