package deleteaccount

import app.wallet6.AppComponent

/** The account-delete screen's component: it gives the screen its presenter for the XRP asset [assetId]. */
class DeleteAccountComponent(private val app: AppComponent, private val assetId: String) {
    fun inject(fragment: DeleteAccountFragment) {
        fragment.pm = app.deleteAccountPm(assetId)
    }
}
