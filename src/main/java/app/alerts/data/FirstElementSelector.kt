/*
 * Casts the first list element to CredentialEntity; an empty list throws NoSuchElementException.
 */
package app.alerts.data

import entity.CredentialEntity

class FirstElementSelector : io.reactivex.rxjava3.functions.Function<List<*>, CredentialEntity> {

    override fun apply(p1: List<*>): CredentialEntity {
        return p1.first() as CredentialEntity
    }

    companion object {
        val instance = FirstElementSelector()
    }
}
