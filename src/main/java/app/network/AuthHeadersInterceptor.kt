/*
 * Rewrites each outgoing OkHttp request with a JSON content type, a Basic Authorization header
 * from config, and a User-Agent from the client's current session.
 */
package app.network

import app.client.model.ApiClient
import credentials.Credentials
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthHeadersInterceptor(
    val client: ApiClient?,
    val config: Credentials
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The lazies are built fresh per request and read at once, so both values are recomputed
        // on every call.
        val authLazy: Lazy<String> = lazy(BasicAuthHeaderProvider(this))
        val userAgentLazy: Lazy<Any> = lazy(
            HeaderValueProvider(this, 0)
        )
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        requestBuilder.header("Content-Type", "application/json; charset=utf-8")
        // header() replaces any existing value with the same name.
        requestBuilder.header("Authorization", authLazy.value)
        requestBuilder.header("User-Agent", userAgentLazy.value as String)
        return chain.proceed(
            requestBuilder.build()
        )
    }
}
