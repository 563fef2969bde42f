package text

import resources.ResourcesRepository

/** Gives the app's texts, read from its resources through [resources]. */
class ResourceTextProvider(val resources: ResourcesRepository)
