package app.analytics

/** A tracker kind; the trackers that implement it add no members of their own. */
interface Tracker
