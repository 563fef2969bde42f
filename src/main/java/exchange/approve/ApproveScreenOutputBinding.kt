/*
 * Callback passing Unit and the screen's outputAction to Qp.b_2.d.
 */
package exchange.approve

class ApproveScreenOutputBinding(private val receiver: ApproveScreen) : () -> Unit {
    override fun invoke() {
        Qp.b_2.d(Unit, receiver.Q().outputAction)
    }
}
