package send.validation

import resources.ResourcesRepository

/**
 * Holds the repository of the app's texts.
 */
class ResourcesHolder(private val resourcesRepository: ResourcesRepository) {

    val resources: ResourcesRepository
        get() = resourcesRepository
}
