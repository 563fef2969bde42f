package app.assetdetail

/** A list adapter that shows the lists given to it, replacing the one before. */
interface SubmitListAdapter {
    fun submitList(list: List<Any>)
}
