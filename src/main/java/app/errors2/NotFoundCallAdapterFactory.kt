package app.errors2

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * The server's "no such resource" answer (HTTP 404) to a call made as a suspend function, given to
 * its caller as a [NotFoundException] (what the callers catch, e.g. to create a wallet the config
 * server doesn't know yet); every other answer is handed on as it came.
 */
class NotFoundCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Call::class.java) return null
        val body = getParameterUpperBound(0, returnType as ParameterizedType)
        return object : CallAdapter<Any, Call<Any>> {
            override fun responseType(): Type = body
            override fun adapt(call: Call<Any>): Call<Any> = NotFoundCall(call)
        }
    }

    private class NotFoundCall(private val call: Call<Any>) : Call<Any> by call {
        override fun enqueue(callback: Callback<Any>) = call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) =
                if (response.code() == 404) callback.onFailure(call, NotFoundException(response.message())) else callback.onResponse(call, response)

            override fun onFailure(call: Call<Any>, t: Throwable) = callback.onFailure(call, t)
        })

        override fun clone(): Call<Any> = NotFoundCall(call.clone())
    }
}
