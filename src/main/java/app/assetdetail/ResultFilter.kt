/*
 * Lets through only Empty and Error results. Loading, Data and any other state are filtered out.
 */
package app.assetdetail

import result.DataState
import io.reactivex.rxjava3.functions.Predicate

/**
 * 매핑된 데이터 결과를 판단하는 Filter
 */
object ResultFilter : Predicate<DataState<*>> {

    @Throws(Exception::class)
    override fun test(result: DataState<*>): Boolean {
        return result is DataState.Empty || result is DataState.Error
    }
}
