/*
 * Holder that passes 2 to BaseHolder and keeps a private resources repository.
 */
package ui.inbox

import holders.BaseHolder
import resources.ResourcesRepository

class ResourceBoundAssetHolder(private val resourcesRepository: ResourcesRepository) : BaseHolder(2)
