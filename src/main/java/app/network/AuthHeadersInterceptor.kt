package app.network

import app.client.model.ApiClient
import credentials.Credentials
import Zp.t_2
import Zp.C_2
import Zp.y_2
import eq.f_2

class AuthHeadersInterceptor(
    val client: ApiClient?,
    val config: Credentials
) : t_2 {
    override fun a(chain: f_2): C_2 {
        // Both values are read below on every request, so credentials and user agent are fetched
        // per call.
        val authLazy: Lazy<String> = lazy(BasicAuthHeaderProvider(this))
        val userAgentLazy: Lazy<Any> = lazy(
            HeaderValueProvider(this, 0)
        )
        val requestBuilder: y_2.a_2 = chain.e.a()
        requestBuilder.a("Content-Type", "application/json; charset=utf-8")
        requestBuilder.a("Authorization", authLazy.value)
        // Throws ClassCastException if the user agent is not a String.
        requestBuilder.a("User-Agent", userAgentLazy.value as String)
        return chain.a(
            requestBuilder.b()
        )
    }
}
