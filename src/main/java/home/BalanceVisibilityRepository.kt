package home

import android.content.SharedPreferences
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable

/**
 * Whether the home screens show the balances or hide them behind a mask: the user's choice, kept
 * in the app's preferences so it holds across restarts.
 */
class BalanceVisibilityRepository(private val preferences: SharedPreferences) {

    private val visibility: BehaviorRelay<Boolean> =
        BehaviorRelay.createDefault(preferences.getBoolean(KEY_BALANCE_VISIBLE, true))

    fun isBalanceVisible(): Boolean = visibility.value ?: true

    /** The choice now, then again on every change. */
    fun observeBalanceVisible(): Observable<Boolean> = visibility.distinctUntilChanged()

    fun setBalanceVisible(visible: Boolean) {
        preferences.edit().putBoolean(KEY_BALANCE_VISIBLE, visible).apply()
        visibility.accept(visible)
    }

    /** Shows hidden balances, hides shown ones. */
    fun toggle() = setBalanceVisible(!isBalanceVisible())

    companion object {
        const val KEY_BALANCE_VISIBLE = "balance_visible"
    }
}
