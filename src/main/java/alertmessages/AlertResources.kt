package alertmessages

/**
 * The texts of the send amount screen's alerts, given to its presenter by the send module; the
 * presenter reads its texts from its resources repository, so no member is needed here yet.
 */
class AlertResources
