package app.feeoptions

/** The fee options a fee list shows: one entry a row, in list order. */
sealed class FeeOptionsState {

    /** An option's row: its title and subtitle, its place in the list, and whether it is the chosen one. */
    data class Entry(
        val title: String,
        val subtitle: String,
        val position: Int,
        val selected: Boolean
    ) : FeeOptionsState()
}
