package alerts

/** The alert state the settings keep. */
class AlertState
