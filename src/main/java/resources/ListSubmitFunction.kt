/*
 * Acts as a one-argument function reference whose behaviour is fixed by the constructor used. The
 * single-receiver constructor sets id 0 and describes ResourcesAdapter.submitList, while the
 * general constructor sets id 1. With id 0, invoke submits the argument as a list to the adapter.
 * Otherwise it tracks a "receive_copy_address" event built from the argument's asset and chain.
 * Both paths return Unit.
 */
package resources

import address.AddressInfo
import app.alerts.AnalyticsEvent
import analytics.ReceiveChooseCryptoTracker
import kotlin.jvm.internal.FunctionReferenceImpl
import app.list.ListItem
import resourcelist.ResourcesAdapter

class ListSubmitFunction : FunctionReferenceImpl, (Any?) -> Any? {

    private val id: Int

    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int
    ) : super(arity, receiver, owner, name, signature, flags) {
        id = 1
    }

    constructor(receiver: Any?) : super(
        1,
        receiver,
        ResourcesAdapter::class.java,
        "submitList",
        "submitList(Ljava/util/List;)V",
        0
    ) {
        id = 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> (receiver as ResourcesAdapter)
                .submitList(p1 as List<ListItem>)

            else -> (receiver as ReceiveChooseCryptoTracker).run {
                val addressInfoData = p1 as AddressInfo

                analytics.tracker.track(
                    AnalyticsEvent(
                        "receive_copy_address",
                        mapOf(
                            "asset" to addressInfoData.asset,
                            "chain" to addressInfoData.chain
                        )
                    )
                )
            }
        }
        return Unit
    }
}
