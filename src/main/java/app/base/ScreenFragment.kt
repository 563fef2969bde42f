package app.base

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.RecyclerBinding
import base.PresenterFragment
import io.noone.androidwallet.R
import presentation.Presenter

/**
 * A screen of one list under a title (layout screen_recycler): its component gives it the
 * [screenPresenter] and the [listAdapter] that shows the presenter's rows.
 */
abstract class ScreenFragment : PresenterFragment<Presenter, Any>(R.layout.screen_recycler) {

    lateinit var screenPresenter: Presenter

    lateinit var listAdapter: RecyclerView.Adapter<*>

    override fun createPresenter(): Presenter = screenPresenter

    override val bindingFactory: (View) -> Any = { RecyclerBinding.bind(it) }

    override fun bindPresenter(presenter: Presenter) {
        val list = (binding as RecyclerBinding).recyclerView
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = listAdapter
    }
}
