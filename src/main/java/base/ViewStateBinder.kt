package base

import presentation.Presenter

/**
 * A screen that binds its presenter's streams to its views itself (in bindViewState): its
 * component injects the presenter in [registerListener], [currentViewModel] is that presenter, and
 * the host sets the bottom padding that keeps the content clear of its bars.
 */
interface ViewStateBinder {

    val currentViewModel: Presenter

    fun registerListener()

    fun setContentBottomPadding(padding: Int)
}
