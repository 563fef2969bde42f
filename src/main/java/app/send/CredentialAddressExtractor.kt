/*
 * Gives the first credential's address; an empty list or a null address gives an empty string.
 */
package app.send

import entities.Credential
import func.ThrowingFunction

object CredentialAddressExtractor : ThrowingFunction<List<Credential>, String?> {
    override fun apply(credentials: List<Credential>): String {
        return credentials.firstOrNull()?.address ?: ""
    }
}
