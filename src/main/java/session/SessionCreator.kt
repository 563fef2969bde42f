/*
 * Packs chain, account, method and event lists into a Namespace.Session and pairs it with the
 * namespace key, so results can be gathered into a map with toMap. A null chains list goes into
 * the session as it is.
 */
package session

import com.reown.android.internal.common.model.Namespace

class SessionCreator : (Long, String, List<String>?, List<String>, List<String>, List<String>) -> Pair<String, Namespace.Session> {
    override operator fun invoke(
        expires: Long,
        namespace: String,
        chains: List<String>?,
        accounts: List<String>,
        methods: List<String>,
        events: List<String>
    ): Pair<String, Namespace.Session> {
        val sessionNamespace = Namespace.Session(chains, accounts, methods, events)
        return namespace to sessionNamespace
    }
}
