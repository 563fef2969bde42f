/*
 * Gives selector code the resources repository it reads strings from.
 */
package app.brarenia

import app.brarenia.model.TaskUtils
import resources.ResourcesRepository

internal class BrareNiaResources(val resourcesRepository: ResourcesRepository) : TaskUtils()
