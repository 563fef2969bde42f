/*
 * Forwards a list to a receiver's submitList method, picking the receiver type from kind, and
 * returns Unit.
 */
package app.assetdetail

import app.listeners.ListConsumer
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to submitList; kind 0 targets a ListConsumer, kind 1 a SubmitListAdapter.
class SubmitListFunction private constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val kind: Int) : FunctionReferenceImpl(
    arity,
    receiver,
    owner,
    name,
    signature,
    flags,
), Function1<Any?, Any?> {

    /**
     * Defaults kind to 0, so the receiver is treated as a ListConsumer.
     */
    constructor(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : this(arity, receiver, owner, name, signature, flags, 0)

    /**
     * Builds a one-argument reference to SubmitListAdapter.submitList with kind 1.
     */
    constructor(receiver: Any?) : this(1, receiver, SubmitListAdapter::class.java, "submitList", "submitList(Ljava/util/List;)V", 0, 1)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // A receiver that doesn't match its kind throws ClassCastException here.
            0 -> (receiver as ListConsumer<Any>).submitList(p1 as List<Any>)
            else -> (receiver as SubmitListAdapter).submitList(p1 as List<Any>)
        }
        return Unit
    }
}
