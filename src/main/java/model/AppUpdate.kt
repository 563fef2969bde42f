package model

/** A newer version of the app: its [version], where to get it and what it brings. */
data class AppUpdate(val version: String, val url: String, val description: String)
