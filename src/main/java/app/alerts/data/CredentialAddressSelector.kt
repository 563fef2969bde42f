/*
 * Picks the address of the first credential; an empty list makes first() throw
 * NoSuchElementException.
 */
package app.alerts.data

import entities.Credential

class CredentialAddressSelector : io.reactivex.rxjava3.functions.Function<List<Credential>, Any?> {

    override fun apply(p1: List<Credential>): Any? {
        return p1.first().address
    }

    companion object {
        val instance = CredentialAddressSelector()
    }
}
