package send.validation

import resources.ResourcesRepository

/**
 * Only holds the repository; no members are declared here.
 */
class ResourcesHolder(private val resourcesRepository: ResourcesRepository)
