package sheet

import presentation.Presenter

/** The presentation model of a [ListSheetFragment]: the rows the sheet lists, and its close command. */
abstract class ListSheetPm : Presenter() {

    /** The rows, as the sheet's adapter takes them. */
    val items = state<List<Any>>()

    /** Closes the sheet. */
    val closeCommand = command<Unit>()
}
