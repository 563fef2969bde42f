package home

import tabs.Tab

/** A tab to select in the bottom navigation (MainActivity's OpenWalletTab); [smoothScroll] as the caller asked. */
data class TabSelection(val tab: Tab, val smoothScroll: Boolean)
