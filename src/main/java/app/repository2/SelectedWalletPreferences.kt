package app.repository2

import android.content.SharedPreferences

/**
 * The selected wallet id as the app's preferences keep it, under the key the credential gateway
 * writes ("selected_wallet_id"); "" when no wallet was selected.
 */
class SelectedWalletPreferences(private val preferences: SharedPreferences) : SelectedWalletSource {

    override suspend fun getSelectedWalletId(): String =
        preferences.getString(SELECTED_WALLET_ID, "") ?: ""

    companion object {
        const val SELECTED_WALLET_ID = "selected_wallet_id"
    }
}
