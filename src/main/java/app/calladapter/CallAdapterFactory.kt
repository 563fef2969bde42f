package app.calladapter

import io.reactivex.rxjava3.core.Single
import result.OperationResult
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Calls declared as Single<OperationResult<T>>: the answer comes as [OperationResult.Success], and a
 * failed call (an error status or no connection) as [OperationResult.Failure] instead of an error of
 * the Single. The call itself is made by the next adapter, as a Single<T>.
 */
class CallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Single::class.java || returnType !is ParameterizedType) return null
        val result = getParameterUpperBound(0, returnType)
        if (getRawType(result) != OperationResult::class.java || result !is ParameterizedType) return null
        val body = getParameterUpperBound(0, result)
        @Suppress("UNCHECKED_CAST")
        val next = retrofit.nextCallAdapter(this, SingleOf(body), annotations) as CallAdapter<Any, Single<Any>>
        return object : CallAdapter<Any, Single<OperationResult<Any>>> {
            override fun responseType(): Type = next.responseType()
            override fun adapt(call: Call<Any>): Single<OperationResult<Any>> =
                next.adapt(call).map<OperationResult<Any>> { OperationResult.Success(it) }.onErrorReturn { OperationResult.Failure(it) }
        }
    }

    /** The type Single<[body]>. */
    private class SingleOf(private val body: Type) : ParameterizedType {
        override fun getActualTypeArguments(): Array<Type> = arrayOf(body)
        override fun getRawType(): Type = Single::class.java
        override fun getOwnerType(): Type? = null
    }
}
