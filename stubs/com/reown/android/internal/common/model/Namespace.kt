// Stand-in for com.reown.android.internal.common.model.Namespace of the Reown android-core
// library: a session namespace (chains, accounts, methods and events of one chain family).
package com.reown.android.internal.common.model

sealed class Namespace {
    data class Session(
        val chains: List<String>?,
        val accounts: List<String>,
        val methods: List<String>,
        val events: List<String>
    ) : Namespace()
}
