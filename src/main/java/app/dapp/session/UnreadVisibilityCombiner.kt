/*
 * Combines visibility, an optional unread flag and the empty-state flag into one boolean that
 * gates the refresh trigger in BaseAssetsPresenter.
 */
package app.dapp.session

import common.OptionalValue
import io.reactivex.rxjava3.functions.Function3

class UnreadVisibilityCombiner : Function3<Boolean, OptionalValue<Boolean>, Boolean, Boolean> {
    override fun apply(contentVisible: Boolean, unreadStatus: OptionalValue<Boolean>, showEmpty: Boolean): Boolean {
        // An absent unread value gives false. Otherwise, visible true, unread false and showEmpty
        // true give true, while an unread value of true gives false.
        return if (unreadStatus.isPresent) unreadStatus.value != true && showEmpty && contentVisible else false
    }

    companion object {
        val instance = UnreadVisibilityCombiner()
    }
}
