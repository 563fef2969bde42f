package login

import android.content.SharedPreferences
import io.reactivex.rxjava3.core.Maybe

/** The signed-in account, kept in the app's preferences. */
class LoginRepository(private val preferences: SharedPreferences) {

    /** The signed-in account; empty when nobody has signed in. */
    fun getLoginData(): Maybe<LoginData> = Maybe.fromCallable {
        preferences.getString(KEY_ACCOUNT_ID, null)?.let { LoginData(it) }
    }

    fun saveLoginData(data: LoginData) {
        preferences.edit().putString(KEY_ACCOUNT_ID, data.accountId).apply()
    }

    /** Forgets the signed-in account (logout). */
    fun clearLoginData() {
        preferences.edit().remove(KEY_ACCOUNT_ID).apply()
    }

    companion object {
        private const val KEY_ACCOUNT_ID = "login_account_id"
    }
}
