/*
 * Callback passing Unit and the screen's noticeAction to Qp.b_2.d.
 */
package exchange.approve

class ApproveScreenNoticeBinding(private val receiver: ApproveScreen) : () -> Unit {
    override fun invoke() {
        Qp.b_2.d(Unit, receiver.Q().noticeAction)
    }
}
