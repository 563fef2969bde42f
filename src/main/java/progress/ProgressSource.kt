package progress

import io.reactivex.rxjava3.core.Observable
import result.Resource

/**
 * The balances the app keeps in sync: [observe] gives them as a loading resource, loading them
 * from the network first when [refresh] is true.
 */
interface ProgressSource {
    fun observe(refresh: Boolean): Observable<Resource<Any>>
}
