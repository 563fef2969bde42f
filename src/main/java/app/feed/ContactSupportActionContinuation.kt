package app.feed

import kotlinx.coroutines.CoroutineScope

/** Suspend block that loads the contact-support action of [owner]; run through `rxSingle`. */
class ContactSupportActionContinuation(val owner: ReplaceTxPm) : suspend (CoroutineScope) -> Any {

    /**
     * Yields whatever execute returns, typed as Any, so rxSingle can emit it as the single value.
     */
    override suspend fun invoke(scope: CoroutineScope): Any = owner.supportAction.execute()
}
