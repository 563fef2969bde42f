/*
 * Maps a list to its first element cast to CredentialEntity, or to null when the list is empty;
 * the shared instance serves as an Rx map step.
 */
package app.alerts.data

import entity.CredentialEntity
import io.reactivex.rxjava3.functions.Function

class FirstItemMapper<in T, out R> : Function<List<Any>, CredentialEntity?> {
    override fun apply(response: List<Any>): CredentialEntity? =
        response.firstOrNull() as CredentialEntity?

    companion object {
        val instance = FirstItemMapper<Any, CredentialEntity?>()
    }
}
