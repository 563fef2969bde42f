package app.listeners

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * The rows of the asset detail list whose taps act on the screen's view model: the period row,
 * the send and receive row, an asset row and the details row. Each reaches the view model through
 * its [ViewModelHolder].
 */
object Holders {

    /** Gives the screen's view model at the time of a tap (the screen makes it in onCreate). */
    class ViewModelHolder(private val screen: () -> Any) {
        val viewModel: Any
            get() = screen()
    }

    class Period(val binding: ViewBinding, val viewModelHolder: ViewModelHolder) :
        RecyclerView.ViewHolder(binding.root)

    class Send(view: View, val viewModelHolder: ViewModelHolder) : RecyclerView.ViewHolder(view)

    class Asset(view: View, val viewModelHolder: ViewModelHolder) : RecyclerView.ViewHolder(view)

    class Detail(view: View, val viewModelHolder: ViewModelHolder) : RecyclerView.ViewHolder(view)
}
