/*
 * Passes the presenter's requestPermissionsCommand to BasePresenter.emit only when a request is
 * needed and the device runs API 33 or later; otherwise it does nothing.
 */
package app.home.ui

import android.os.Build
import base.BasePresenter
import io.reactivex.rxjava3.functions.Consumer

class PermissionsConsumer(private val presenter: MainPm) : Consumer<Boolean> {
    override fun accept(needToRequestPermissions: Boolean) {
        if (needToRequestPermissions && Build.VERSION.SDK_INT >= 33) {
            BasePresenter.emit(presenter.requestPermissionsCommand)
        }
    }
}
