/*
 * A sealed set of sheet states. Idle and Empty carry nothing, Confirm holds what is shown before
 * sending, and Success holds the sent transaction's hash, amount and fee.
 */
package ui.elneren.send

sealed class WpConfirmState {
    object Idle : WpConfirmState()
    class Empty : WpConfirmState()
    class Confirm(
        val title: String?,
        val subtitle: String,
        val darkIcon: String,
        val lightIcon: String,
        val amount: String?,
        val receiverAddress: String
    ) : WpConfirmState()
    class Success(
        val hash: String,
        val title: String?,
        val amount: String?,
        val fee: String?,
        val darkIcon: String,
        val lightIcon: String,
    ) : WpConfirmState()
}
