// Stand-in for retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory (com.squareup.retrofit2:adapter-rxjava3:2.9.0,
// which Maven Central serves but this build's pom.xml does not list yet): once that dependency is added, this file goes.
// It lets Retrofit interfaces return Single<T> and Completable, run on the calling thread: a response outside
// 200..299 fails with retrofit2.HttpException, a network failure with its IOException.
package retrofit2.adapter.rxjava3

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit

class RxJava3CallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType == Completable::class.java) return CompletableAdapter
        if (rawType != Single::class.java) return null
        check(returnType is ParameterizedType) { "Single return type must be parameterized as Single<Foo>" }
        return SingleAdapter<Any>(getParameterUpperBound(0, returnType))
    }

    private class SingleAdapter<R : Any>(private val type: Type) : CallAdapter<R, Single<R>> {
        override fun responseType(): Type = type

        override fun adapt(call: Call<R>): Single<R> = Single.fromCallable {
            // Each subscription makes its own request.
            val response = call.clone().execute()
            if (!response.isSuccessful) throw HttpException(response)
            response.body() ?: throw HttpException(response)
        }
    }

    private object CompletableAdapter : CallAdapter<Any, Completable> {
        override fun responseType(): Type = Void::class.java

        override fun adapt(call: Call<Any>): Completable = Completable.fromAction {
            val response = call.clone().execute()
            if (!response.isSuccessful) throw HttpException(response)
        }
    }

    companion object {
        @JvmStatic
        fun create(): RxJava3CallAdapterFactory = RxJava3CallAdapterFactory()
    }
}
