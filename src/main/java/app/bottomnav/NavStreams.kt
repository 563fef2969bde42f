package app.bottomnav

/** The in-app messages stream ended with every message kept. */
class MessageHandledAction : io.reactivex.rxjava3.functions.Action {
    override fun run() = logging.AppLogger.d("BottomNavigationPm", "in-app messages handled")
}

/** The messaging profile requests ended with the profile sent. */
class ChangesHandledAction : io.reactivex.rxjava3.functions.Action {
    override fun run() = logging.AppLogger.d("BottomNavigationPm", "messaging profile changes handled")
}
