/*
 * Reacts to sync progress by dropping dismissed messages from the send screen. Started and Idle
 * always do so. WalletSynced and WalletUpdated do so only when their target matches the current
 * wallet, and WalletUpdated then also emits on sendRequests. Other progress values are ignored.
 */
package app.send2

import func.ThrowingConsumer
import sync.SyncProgress
import ui.state.Message

class SyncProgressConsumer(
    val presenter: AmountSendPresenter,
) : ThrowingConsumer<SyncProgress> {
    override fun accept(progress: SyncProgress) {

        when (progress) {

            is SyncProgress.Started,
            SyncProgress.Idle -> {

                val messages = presenter.messages
                val existing = messages.value ?: emptyList()
                // Only Message.Dismissed entries are removed here; Shown entries stay, unlike in
                // the amount and asset consumers.
                messages.accept(existing.filter { it !is Message.Dismissed })
            }

            is SyncProgress.WalletSynced -> {

                val current = presenter.state.currentWallet()

                if (progress.target.matches(current)) {

                    val messages = presenter.messages
                    val existing = messages.value ?: emptyList()
                    messages.accept(existing.filter {
                        it !is Message.Dismissed
                    })
                }
            }

            is SyncProgress.WalletUpdated -> {

                val current = presenter.state.currentWallet()

                if (progress.target.matches(current)) {

                    val messages = presenter.messages
                    val existing = messages.value ?: emptyList()
                    messages.accept(existing.filter {
                        it !is Message.Dismissed
                    })

                    // Emits only for the current wallet, and only after the messages have been
                    // filtered.
                    presenter.sendRequests.accept(Unit)
                }
            }

            else -> {}
        }
    }
}
