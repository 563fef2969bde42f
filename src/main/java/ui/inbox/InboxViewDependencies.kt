/*
 * Groups the settings store and resources for the inbox; the screen dependency parameter is not
 * stored.
 */
package ui.inbox

import dependencies.ScreenDependency
import resources.ResourcesRepository
import settings.SettingsStore

class InboxViewDependencies(
    val syncManager: SettingsStore,
    val resourcesRepository: ResourcesRepository,
    dependency: ScreenDependency,
)
