/*
 * Same shape as its sibling: it passes 2 to BaseHolder and keeps the repository private.
 */
package ui.inbox

import holders.BaseHolder
import resources.ResourcesRepository

class ResourceBoundAssetHolderAlt(private val resourcesRepository: ResourcesRepository) : BaseHolder(2)
