package doge

import com.example.dogecoin.domain.entity.DogeTxResponse
import io.reactivex.rxjava3.core.Single

/** The Dogecoin node's calls. */
interface DogeApi {
    /** The transaction of [hash]. */
    fun getTransaction(hash: String): Single<DogeTxResponse>
}
