package app.wallet3

import resources.ResourcesRepository

/** Formats the app's strings from its resources, read through [resources]. */
class ResourceStringFormatter(val resources: ResourcesRepository)
