package mainstate

/** A toolbar button of the home feed: shown or not, and its icon. */
data class ToolbarIcon(val isVisible: Boolean, val iconRes: Int)

data class LoadingState(val isLoading: Boolean)

/** What the home feed shows: the two toolbar buttons, the feed rows and whether it still loads. */
data class MainState(
    val leftIcon: ToolbarIcon,
    val rightIcon: ToolbarIcon,
    val items: List<Any>,
    val loading: LoadingState
)
