/*
 * Sealed type with two ways of naming a push recipient. Each variant overrides toString to put a
 * fixed prefix before its value, so the two kinds always give distinct strings.
 */
package messaging

sealed class PushIdentity {
    data class RegisteredPushToken(val token: String) : PushIdentity() {
        override fun toString(): String {
            return "registered_push_token_$token"
        }
    }
    data class IdentifiedProfile(val identifier: String) : PushIdentity() {
        override fun toString(): String {
            return "identified_profile_$identifier"
        }
    }
}
