package swap

import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import model.ApproveEntity
import result.DataWrapper

/** Holds what the exchange being made needs approved; empty until it is known. */
class ApproveEntityStore {

    val entity: BehaviorRelay<DataWrapper<ApproveEntity>> = BehaviorRelay.createDefault(DataWrapper(null))

    /**
     * The approval states for the stored entity, again for each new entity ([mapper] turns one into
     * its states); an error ends them with the state [errorMapper] makes of it.
     */
    fun <T : Any> approvals(
        mapper: Function<DataWrapper<ApproveEntity>, Observable<T>>,
        errorMapper: Function<Throwable, T>
    ): Observable<T> = entity.hide().switchMap(mapper).onErrorReturn(errorMapper)
}
