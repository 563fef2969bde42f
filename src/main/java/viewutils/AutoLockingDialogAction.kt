package viewutils

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import io.noone.androidwallet.R
import io.reactivex.rxjava3.functions.Consumer

/** Tells the user that the app locks itself when it is left, in a dialog over [activity]. */
class AutoLockingDialogAction(private val activity: Activity, private val id: Int) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.auto_locking_title)
            .setMessage(R.string.auto_locking_message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
