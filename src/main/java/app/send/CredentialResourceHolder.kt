/*
 * Bundles the resources repository and the settings repository into one holder.
 */
package app.send

import resources.ResourcesRepository
import app.repository2.SettingsRepository

class CredentialResourceHolder(
    val resourcesRepository: ResourcesRepository,
    val credentialGateway: SettingsRepository
)
