package app.credential

/** A stored credential as a check reads it: the credential's id and its secret (PIN or password). */
data class CredentialResult(
    val credentialId: Int,
    val value: String
) {
    /** Never prints the secret. */
    override fun toString(): String = "CredentialResult(credentialId=$credentialId)"
}
