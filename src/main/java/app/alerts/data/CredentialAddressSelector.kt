package app.alerts.data

import entities.Credential

class CredentialAddressSelector : jn.l_2<List<Credential>, Any?> {

    override fun apply_2(p1: List<Credential>): Any? {
        // Throws on an empty list; only the first credential's address is used.
        return p1.first().address
    }

    companion object {
        val instance = CredentialAddressSelector()
    }
}
