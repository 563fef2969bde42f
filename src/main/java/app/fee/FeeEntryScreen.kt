/*
 * Fragment for the fee screen. The factory stores the entry point's ordinal in the arguments, and
 * the entryPoint delegate reads it back. The view model is injected from the send component and
 * handed to the base class along with the view binder. bindState sets the title before the base
 * class binds the rest of the state.
 */
package app.fee

import android.view.View
import app.outcome.FeeEntryPoint
import args.putArgs
import app.rx.combine.IntExtra
import io.noone.androidwallet.App
import io.noone.androidwallet.databinding.ScreenFeeBinding
import javax.inject.Inject
import presentation.Presenter
import app.send2.GatewayPortFactory

class FeeEntryScreen : FeeScreenFragment() {

    private val entryPoint: Int by IntExtra("args_entry_point_fee_screen")

    @Inject lateinit var feePm: FeeScreenViewModel

    override val bindingFactory: (View) -> ScreenFeeBinding
        get() = FeeScreenBinder

    override fun providePresentationModel(): FeeViewModel = feePm

    override fun injectDependencies() {
        // The safe call skips injection when the store yields no SendPort component.
        App.componentStore.get<GatewayPortFactory.SendPort>(this) { null }?.inject(this)
    }

    override fun bindState(pm: FeeViewModel) {
        (binding!! as ScreenFeeBinding).tvTitle.setText(2131952870)
        super.bindState(pm)
    }

    companion object FeeEntryFactory {
        fun newInstance(entryPoint: FeeEntryPoint): FeeEntryScreen {
            val screen = FeeEntryScreen()
            // Only the ordinal is saved, so reordering FeeEntryPoint's constants changes which
            // entry point a saved argument means.
            screen.putArgs("args_entry_point_fee_screen" to entryPoint.ordinal)
            return screen
        }
    }
}
