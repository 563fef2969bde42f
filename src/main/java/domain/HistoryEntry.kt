package domain

/** A history entry as the history repository saves it. */
class HistoryEntry
