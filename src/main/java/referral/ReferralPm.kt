package referral

import base.BasePresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.AppLogger
import messages.MainMessage

/**
 * The referral screen: the user's invite link, a deep link to the referral screen carrying the
 * user's id as its code, and the way to share it.
 */
class ReferralPm(
    private val userId: Single<String>,
    private val deepLinkScheme: String,
    private val shareText: (String) -> String
) : BasePresenter() {

    val link = state<String>()

    val shareAction = action<Unit>()
    val backAction = action<Unit>()

    override fun onCreate() {
        disposables.add(userId.map { id -> "$deepLinkScheme://referral?code=$id" }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ link.accept(it) }, { AppLogger.e(it) }))
        disposables.add(shareAction.subscribe {
            link.value?.let { navigationMessages.accept(MainMessage.ShareText(shareText(it))) }
        })
        disposables.add(backAction.subscribe { navigationMessages.accept(MainMessage.Back) })
    }
}
