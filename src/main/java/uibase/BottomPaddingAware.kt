package uibase

/** A screen shown above the bottom bar, which keeps its content clear of the bar by [setBottomPadding]. */
interface BottomPaddingAware {
    fun setBottomPadding(i: Int)
}
