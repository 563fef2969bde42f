/*
 * Wraps the settings repository, exposed as credentialGateway, in one holder.
 */
package app.send

import app.repository2.SettingsRepository

class CredentialHolder(
    val credentialGateway: SettingsRepository
)
