package usecases

import assets.Asset
import io.reactivex.rxjava3.core.Flowable

/** The assets the user holds a balance of. */
interface GetAssetWithBalancesUseCase {
    fun execute(): Flowable<List<Asset>>
}
