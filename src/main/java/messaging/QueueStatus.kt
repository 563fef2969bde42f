/*
 * Holds a site id together with the number of tasks waiting in that site's queue.
 */
package messaging

data class QueueStatus(val siteId: String, val numTasksInQueue: Int)
