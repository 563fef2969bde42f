/*
 * Extends TaskUtils and exposes its repository publicly; TransactionListSupplier reads it through
 * this property.
 */
package ui.inbox

import app.brarenia.model.TaskUtils
import resources.ResourcesRepository

class ResourceAwareItem(
    val resourcesRepository: ResourcesRepository,
) : TaskUtils()
