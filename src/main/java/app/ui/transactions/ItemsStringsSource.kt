/*
 * Subclasses TaskUtils and holds the ResourcesRepository that RowsSupplier reads strings from.
 */
package app.ui.transactions

import app.brarenia.model.TaskUtils
import resources.ResourcesRepository

class ItemsStringsSource(val resourcesRepository: ResourcesRepository) : TaskUtils()
