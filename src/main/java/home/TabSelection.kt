package home

import tabs.Tab

/** A tab to select on the Home screen, with or without the scroll animation. */
data class TabSelection(val tab: Tab, val smoothScroll: Boolean)
