package frames

import app.home.ui.MainPm
import badges.BadgeState
import io.reactivex.rxjava3.functions.Consumer

/** Shows the backup badge on the left toolbar button and the unread badge on the right one. */
class BadgeStateConsumer(val pm: MainPm, val id: Int) : Consumer<BadgeState> {
    override fun accept(badges: BadgeState) {
        val state = pm.mainState.value
        Qp.i_2.b(
            pm.mainState,
            state.copy(
                leftIcon = state.leftIcon.copy(isVisible = badges.needsBackup || badges.needsPin),
                rightIcon = state.rightIcon.copy(isVisible = badges.hasUnread)
            )
        )
    }
}
