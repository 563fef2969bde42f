/*
 * Callback passing Unit and the screen's processingAction to Qp.b_2.d.
 */
package exchange.approve

class ApproveScreenProcessingBinding(private val receiver: ApproveScreen) : () -> Unit {
    override fun invoke() {
        Qp.b_2.d(Unit, receiver.Q().processingAction)
    }
}
