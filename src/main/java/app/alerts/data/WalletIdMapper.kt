package app.alerts.data

import entities.Credential
import io.reactivex.rxjava3.functions.Function

/** The ids of the stored wallets: each credential's user id, in the order they are stored. */
class WalletIdMapper : Function<List<Credential>, List<String>> {
    override fun apply(credentials: List<Credential>): List<String> = credentials.map { it.userId }

    companion object {
        @JvmField
        val instance = WalletIdMapper()
    }
}
