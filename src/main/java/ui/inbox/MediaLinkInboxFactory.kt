/*
 * Holds the resources repository and media link provider privately and declares no members.
 */
package ui.inbox

import media.MediaLinkModelsProvider
import resources.ResourcesRepository

class MediaLinkInboxFactory(
    private val resourcesRepository: ResourcesRepository,
    private val mediaLinkModelsProvider: MediaLinkModelsProvider,
)
