/*
 * Wraps a resources repository privately and declares no members of its own.
 */
package ui.inbox

import resources.ResourcesRepository

class ResourcesHolder(private val resourcesRepository: ResourcesRepository)
