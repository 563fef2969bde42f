package tabs

import screens.HomeScreen

/** The wallet tab of the bottom navigation: its home screen, the wallet feed. */
val WalletTab: Tab
    get() = HomeScreen.instance
