/*
 * Builds a Basic Authorization value from the owner's credentials as username:password in UTF-8,
 * Base64 encoded and prefixed with "Basic ".
 */
package app.network

import java.nio.charset.StandardCharsets

class BasicAuthHeaderProvider(val owner: AuthHeadersInterceptor) :
    () -> String {
    override fun invoke(): String {
        val username: String = this.owner.config.username
        val password: String = this.owner.config.password
        // NO_WRAP keeps the encoding on one line, as a header value requires.
        val base64Credentials: String =
            android.util.Base64.encodeToString(
                "$username:$password".toByteArray(StandardCharsets.UTF_8),
                android.util.Base64.NO_WRAP
            )
        return "Basic $base64Credentials"
    }
}
