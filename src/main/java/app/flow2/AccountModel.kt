package app.flow2

import app.list.ListItem
import assets.Asset
import com.jakewharton.rxrelay3.BehaviorRelay
import presentation.Presenter

/**
 * The presentation model of the account list: the rows it shows, the lists handed to it, the
 * clicks on its rows and the assets picked to be added or removed.
 */
class AccountModel : Presenter() {

    /** Whether a picked asset is to be added or removed. */
    enum class SelectionState { Add, Remove }

    /** The assets picked so far, each with what is to be done with it; kept in picking order. */
    @JvmField
    val selections: MutableMap<Asset, SelectionState> = LinkedHashMap()

    /** The rows shown; a new subscriber gets the latest list. */
    @JvmField
    val items = state<List<ListItem>>()

    /** The lists handed to the model; keeps the latest. */
    @JvmField
    val itemsRelay: BehaviorRelay<List<*>> = BehaviorRelay.create()

    /** A click on one of the rows of [items]. */
    @JvmField
    val itemClicks = action<ListItem>()
}
