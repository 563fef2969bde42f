/*
 * Subclasses TaskUtils and holds the ResourcesRepository that MappedItemsSupplier reads strings
 * from.
 */
package app.ui.transactions

import app.brarenia.model.TaskUtils
import resources.ResourcesRepository

class ErrorStringsSource(val resourcesRepository: ResourcesRepository) : TaskUtils()
